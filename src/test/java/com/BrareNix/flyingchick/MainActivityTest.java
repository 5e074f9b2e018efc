package com.BrareNix.flyingchick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void startsWithItsBottomLayout() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.native_layout, content.getChildAt(0));
		assertEquals(Gravity.BOTTOM, activity.native_layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
	}
}
