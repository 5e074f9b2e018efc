package com.ZalteRen.SaveEarth;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void startsWithNoBannerYet() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(0, content.getChildCount());
	}
}
