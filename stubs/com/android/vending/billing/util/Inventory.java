// Stand-in for the in-app billing helper's inventory (billing service, not rebuilt).
package com.android.vending.billing.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases = new LinkedHashMap<String, Purchase>();

	public List<String> getAllOwnedSkus() { return new ArrayList<String>(purchases.keySet()); }
	public Purchase getPurchase(String sku) { return purchases.get(sku); }
	public void addPurchase(Purchase purchase) { purchases.put(purchase.getSku(), purchase); }
	public void erasePurchase(String sku) { purchases.remove(sku); }
}
