/*
 * Runs a game activity under Robolectric from the command line. The activity property names the
 * class, which is built through create, start and resume. Each call in the calls property is then
 * invoked on it by reflection, and the main looper is drained after each call so posted work runs.
 * Afterwards it prints the captured log lines, the latest toast and dialog, and the next started
 * activity.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Launches an activity as Android would and makes the game's calls, e.g.
 * mvn -q test -Dtest=Start -Dactivity=com.ZalteRen.SaveEarth.MainActivity -Dcalls="setupAd(id);ToastMessage(hi)"
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Class.forName(System.getProperty("activity")).asSubclass(Activity.class)).setup().get();
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.isBlank())
				continue;
			// The name ends at the first '(' and the arguments at the last ')', so "f(a(b))"
			// passes "a(b)"; a call without '(' throws.
			String name = call.substring(0, call.indexOf('(')).trim();
			String inside = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')'));
			System.out.println("> " + call.trim());
			// The -1 limit keeps empty fields, so "f(a,)" passes two arguments, the second empty,
			// while "f()" passes none.
			invoke(activity, name, inside.isEmpty() ? new String[0] : inside.split(",", -1));
			ShadowLooper.idleMainLooper();
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			System.out.println("log " + item.tag + ": " + item.msg);
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		if (dialog != null)
			System.out.println("dialog: " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
					+ "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null)
			System.out.println("started for a result: " + started + " " + started.getExtras());
	}

	/**
	 * Searches from the activity's class up through its superclasses for a declared method of any
	 * access with this name and argument count, and calls the first one found.
	 */
	private static void invoke(Activity activity, String name, String[] args) throws Exception {
		for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods()) {
				if (!m.getName().equals(name) || m.getParameterCount() != args.length)
					continue;
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					Class<?> p = m.getParameterTypes()[i];
					String a = args[i].trim();
					// Only int and boolean parameters are converted; any other parameter gets the
					// trimmed string.
					values[i] = p == int.class ? Integer.valueOf(a) : p == boolean.class ? Boolean.valueOf(a) : a;
				}
				m.setAccessible(true);
				m.invoke(activity, values);
				return;
			}
		throw new NoSuchMethodException(name + " with " + args.length + " arguments");
	}
}
