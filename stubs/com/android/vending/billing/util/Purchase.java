// Stand-in for the in-app billing helper's purchase (billing service, not rebuilt), read from the
// store's JSON.
package com.android.vending.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	private final String originalJson;
	private final String orderId;
	private final String sku;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		originalJson = jsonPurchaseInfo;
		orderId = o.optString("orderId");
		sku = o.optString("productId");
	}

	public String getOriginalJson() { return originalJson; }
	public String getOrderId() { return orderId; }
	public String getSku() { return sku; }
}
