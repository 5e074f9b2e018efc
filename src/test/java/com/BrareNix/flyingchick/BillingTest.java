/*
 * Checks the activity's in-app billing against the IabHelper stub, whose static store holds what
 * the user owns and which answers setup, inventory, consume and purchase calls at once. The store
 * is static, so each test empties it first. Unity messages are read back from the log with
 * MainActivityTest.logs.
 */
package com.BrareNix.flyingchick;

import static com.BrareNix.flyingchick.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.unity3d.player.UnityPlayer;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private static final String KEPT = "{\"orderId\":\"GPA.3312-1234-5678-90123\",\"productId\":\"remove_ads\"}";
	/**
	 * This orderId has no dot while KEPT's has one, which decides which of the two purchases gets
	 * consumed.
	 */
	private static final String CONSUMED = "{\"orderId\":\"12999763169054705758\",\"productId\":\"coins_100\"}";

	/**
	 * JUnit makes a new test instance, and so a new activity, for each test.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Before
	public void emptyStore() {
		IabHelper.store = new Inventory();
	}

	private void bind() {
		activity.CreateBindService("key", true);
		idleMainLooper();
	}

	@Test
	public void bindingWithNothingOwnedSendsNoPurchase() {
		bind();
		assertTrue(logs(MainActivity.TAG).containsAll(List.of("Setup finished.", "Query inventory was successful.")));
		assertEquals(List.of(), logs(UnityPlayer.TAG));
	}

	@Test
	public void bindingRestoresOwnedPurchasesAndConsumesThoseWithoutADot() throws Exception {
		IabHelper.store.addPurchase(new Purchase(KEPT));
		IabHelper.store.addPurchase(new Purchase(CONSUMED));
		bind();
		// Restoring sends each owned purchase once; CONSUMED is sent a second time, which the test
		// expects from its consumption.
		assertEquals(List.of("AndroidManager.ConsumeResult(" + KEPT + ")", "AndroidManager.ConsumeResult(" + CONSUMED + ")",
				"AndroidManager.ConsumeResult(" + CONSUMED + ")"), logs(UnityPlayer.TAG));
		assertNotNull(IabHelper.store.getPurchase("remove_ads"));
		assertNull(IabHelper.store.getPurchase("coins_100"));
	}

	@Test
	public void buyItemSendsOnlyAPaidPurchase() throws Exception {
		bind();
		// With an empty store the stub's purchase flow fails without a purchase, so nothing
		// reaches Unity.
		activity.buyItem("remove_ads", "payload");
		idleMainLooper();
		assertEquals(List.of(), logs(UnityPlayer.TAG));

		IabHelper.store.addPurchase(new Purchase(KEPT));
		activity.buyItem("remove_ads", "payload");
		idleMainLooper();
		assertEquals(List.of("AndroidManager.ConsumeResult(" + KEPT + ")"), logs(UnityPlayer.TAG));
	}
}
