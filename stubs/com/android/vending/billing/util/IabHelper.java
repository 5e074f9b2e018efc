// Stand-in for the in-app billing helper (billing service, not rebuilt). It answers unpaid: the store
// owns nothing, so every purchase fails, unless a test's own call puts a purchase in the store.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {
	public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
	public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inv); }
	public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }
	public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase info); }

	/** What the store owns; only tests put purchases in it. */
	public static Inventory store = new Inventory();

	private boolean debugLog;

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	/**
	 * Calls back at once on the caller's thread. The billing sample's helper queries on a worker
	 * thread and answers through a handler.
	 */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), store);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		if (store.getPurchase(purchase.getSku()) == null) {
			listener.onConsumeFinished(purchase, new IabResult(8, "Item not owned: " + purchase.getSku()));
			return;
		}
		store.erasePurchase(purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		Purchase purchase = store.getPurchase(sku);
		if (purchase == null)
			listener.onIabPurchaseFinished(new IabResult(1, "Not paid: " + sku), null);
		else
			listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
