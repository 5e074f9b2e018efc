/*
 * Checks the activity's Unity-facing methods under Robolectric with the AdMob stub. setupAd places
 * one banner in a bottom-aligned layout and reports AdSetupComplete to Unity, and later calls
 * reuse that banner. Refresh, visibility codes, toasts, the quit dialog and pause and resume are
 * checked against the banner or the log. The controller is kept so a test can drive further
 * lifecycle steps on the same activity.
 */
package com.ZalteRen.SaveEarth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.UnityPlayer;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * setup() runs create, start and resume; the controller stays for later pause and resume.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	private AdView setUpBanner() {
		activity.setupAd("ca-app-pub-1/2");
		idleMainLooper();
		// The banner sits one level down: the content's child 0 is the wrapping LinearLayout, and
		// its child 0 is the AdView.
		return (AdView) ((ViewGroup) content().getChildAt(0)).getChildAt(0);
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startsWithNoBannerYet() {
		assertEquals(0, content().getChildCount());
	}

	@Test
	public void setupAdPutsALoadedBannerAtTheBottom() {
		AdView banner = setUpBanner();
		assertEquals("ca-app-pub-1/2", banner.getAdUnitId());
		assertEquals(Gravity.BOTTOM, ((LinearLayout) banner.getParent()).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		// The background must be a solid black ColorDrawable; any other drawable type fails the
		// cast.
		assertEquals(Color.BLACK, ((ColorDrawable) banner.getBackground()).getColor());
		assertEquals(List.of("AndroidManager.AdSetupComplete()"), logs(UnityPlayer.TAG));
	}

	@Test
	public void setupAdAgainKeepsTheBannerAndRequestsAnotherAd() {
		AdView banner = setUpBanner();
		activity.setupAd("ca-app-pub-1/2");
		idleMainLooper();
		assertEquals(1, content().getChildCount());
		assertEquals(content().getChildAt(0), banner.getParent());
		assertEquals(List.of("AndroidManager.AdSetupComplete()", "AndroidManager.AdSetupComplete()"), logs(UnityPlayer.TAG));
		// Ad requests are counted by prefix because the stub also logs pause, resume and destroy
		// under AdMob; two requests with one wrapper show the banner is reused.
		assertEquals(2, logs("AdMob").stream().filter(m -> m.startsWith("ad request")).count());
	}

	@Test
	public void refleshAdRequestsAnotherAd() {
		setUpBanner();
		activity.RefleshAd();
		idleMainLooper();
		// Both requests name the same unit id, so RefleshAd reloads the existing banner.
		assertEquals(List.of("ad request for ca-app-pub-1/2", "ad request for ca-app-pub-1/2"),
				logs("AdMob").stream().filter(m -> m.startsWith("ad request")).collect(Collectors.toList()));
	}

	@Test
	public void codesFourAndFiveHideAndShowTheBanner() {
		AdView banner = setUpBanner();
		activity.CallAndroid(4);
		idleMainLooper();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		activity.CallAndroid(5);
		idleMainLooper();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void toastMessageShowsTheText() {
		activity.ToastMessage("저장했습니다");
		idleMainLooper();
		assertEquals("저장했습니다", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quitApplicationAsksOnceAndAnswersUnity() {
		activity.QuitApplication();
		activity.QuitApplication();
		idleMainLooper();
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("게임을 종료하시겠습니까?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleMainLooper();
		// A negative answer sends nothing to Unity here.
		assertTrue(logs(UnityPlayer.TAG).isEmpty());

		activity.QuitApplication();
		idleMainLooper();
		assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertEquals(List.of("AndroidManager.FinishApp()"), logs(UnityPlayer.TAG));
	}

	@Test
	public void pauseAndResumeReachTheBanner() {
		ShadowLog.clear();
		// No setupAd runs in this test, so the banner that logs pause and resume exists before it
		// is attached; clearing first drops anything logged during setup.
		controller.pause().resume();
		assertEquals(List.of("pause", "resume"), logs("AdMob"));
	}
}
