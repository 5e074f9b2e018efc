/*
 * Checks the activity's Unity-facing methods under Robolectric: the AdAm and Millennial Media
 * banners, the AdBuddiz full-screen ad, banner visibility codes, toasts, the quit dialog, sharing,
 * the chooser aimed at Twitter, copying a database from assets, and the rooting check. Each test
 * gets a fresh activity built through setup(). Most tests idle the main looper after a call, so
 * that work posted to the main thread runs before the check. Results are read from Robolectric
 * shadows and from the log, where the stubs and UnityPlayer.UnitySendMessage write.
 */
package com.BrareNix.flyingchick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import com.millennialmedia.android.MMAdView;
import com.unity3d.player.UnityPlayer;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import net.daum.adam.publisher.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	/**
	 * Returns the messages logged under the tag, oldest first; Robolectric clears the log between
	 * tests, so each test sees only its own lines.
	 */
	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startsWithItsBottomLayout() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.native_layout, content.getChildAt(0));
		// Masking with VERTICAL_GRAVITY_MASK drops horizontal bits, so BOTTOM combined with a
		// horizontal gravity still passes.
		assertEquals(Gravity.BOTTOM, activity.native_layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
	}

	@Test
	public void setupAdShowsTheAdamBannerWhichNeedsAClientId() {
		activity.setupAd("DAN-1", false);
		idleMainLooper();
		activity.setupAd("", false);
		idleMainLooper();
		// Child 0 still holds the first banner, so the second setupAd call does not put its banner
		// in front of it; its empty id reaches the stub's failure path, logged after the first
		// call's success message.
		assertEquals("DAN-1", ((AdView) activity.native_layout.getChildAt(0)).getClientId());
		assertEquals(List.of("광고가 정상적으로 로딩되었습니다.", "client id is missing"), logs("Adam"));
	}

	@Test
	public void setupGlobalAdShowsAMillennialMediaBanner() {
		activity.setupAd("apid-7", true);
		idleMainLooper();
		MMAdView banner = (MMAdView) activity.native_layout.getChildAt(0);
		float density = activity.getResources().getDisplayMetrics().density;
		assertEquals("apid-7", banner.getApid());
		// Width and height are 320 and 50 dp turned into pixels and truncated, e.g. at density 1.5
		// they are 480 and 75.
		assertEquals((int) (320 * density), banner.getLayoutParams().width);
		assertEquals((int) (50 * density), banner.getLayoutParams().height);
		assertTrue(logs("MillennialMedia").contains("ad request for apid-7"));
	}

	@Test
	public void adBuddyCachesThenShowsTheFullScreenAd() {
		activity.setupAdBuddy("key-1");
		activity.CallAndroid(6);
		idleMainLooper();
		// The AdBuddiz stub logs "ad cached" only when caching follows a non-empty key, and "ad
		// shown" only once cached, so this pair checks both steps in order.
		assertEquals(List.of("ad cached", "ad shown"), logs("AdBuddiz"));
	}

	@Test
	public void codesFourAndFiveHideAndShowTheBanner() {
		activity.CallAndroid(4);
		idleMainLooper();
		// INVISIBLE, not GONE, so the layout keeps its space.
		assertEquals(View.INVISIBLE, activity.native_layout.getVisibility());
		activity.CallAndroid(5);
		idleMainLooper();
		assertEquals(View.VISIBLE, activity.native_layout.getVisibility());
	}

	@Test
	public void toastMessageShowsTheText() {
		activity.ToastMessage("Best score!");
		idleMainLooper();
		assertEquals("Best score!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quitApplicationAsksOnceAndAnswersUnity() {
		activity.QuitApplication();
		activity.QuitApplication();
		idleMainLooper();
		// Two calls before idling show one dialog; the second request is expected to be dropped
		// while the first is open.
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Exit?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		activity.QuitApplication();
		idleMainLooper();
		assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		// QuitCancel comes from the negative button, then FinishApp from the positive one.
		assertEquals(List.of("AndroidManager.QuitCancel()", "AndroidManager.FinishApp()"), logs(UnityPlayer.TAG));
	}

	@Test
	public void onShareStartsATitledChooserAndReportsItsResult() {
		activity.onShare("Look!", "/sdcard/shot.png", "Share with", false);
		idleMainLooper();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
		assertEquals("Share with", started.intent.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The path must arrive as a file: Uri built from the same path.
		assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Look!", send.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
		// RESULT_OK is -1, hence ShadeOk's expected argument of -1.
		assertEquals(List.of("AndroidManager.ShareOk(-1)"), logs(UnityPlayer.TAG));
	}

	@Test
	public void createChooserAimsAtTwitterAndPassesTheGrant() {
		ResolveInfo twitter = new ResolveInfo();
		twitter.activityInfo = new ActivityInfo();
		twitter.activityInfo.name = "com.twitter.android.PostActivity";
		twitter.activityInfo.applicationInfo = new ApplicationInfo();
		twitter.activityInfo.applicationInfo.packageName = "com.twitter.android";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), twitter);
		Uri image = Uri.parse("content://shots/1.png");
		Intent target = new Intent(Intent.ACTION_SEND, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		Intent chooser = activity.createChooser(target, "Tweet");
		// The chooser is expected to name the Twitter activity directly, carry the image Uri in
		// its ClipData and keep the read-grant flag, so the receiver may read the content Uri.
		assertEquals(new ComponentName("com.twitter.android", "com.twitter.android.PostActivity"), chooser.getComponent());
		assertEquals(image, chooser.getClipData().getItemAt(0).getUri());
		assertTrue((chooser.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	@Test
	public void moveSqliteCopiesTheNamedAsset() throws Exception {
		File target = new File(activity.getFilesDir(), "game.db");
		File untouched = new File(activity.getFilesDir(), "other.db");
		// Only the jar: URL form leads to a copy of the asset named at its end, here game.db; the
		// bare assets/ path below is expected to write nothing.
		activity.moveSqlite("jar:file:///data/app/x.apk!/assets/game.db", target.getPath());
		activity.moveSqlite("assets/game.db", untouched.getPath());
		idleMainLooper();
		try (InputStream asset = activity.getAssets().open("game.db")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(target.toPath()));
		}
		assertFalse(untouched.exists());
	}

	@Test
	public void checkRootingAnswersUnity() {
		activity.checkRooting();
		// Only the message's form is checked, since whether the test host looks rooted is not
		// fixed.
		assertTrue(logs(UnityPlayer.TAG).get(0).matches("AndroidManager\\.checkRooting\\((true|false)\\)"));
	}
}
