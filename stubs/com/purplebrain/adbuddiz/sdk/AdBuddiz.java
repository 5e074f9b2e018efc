// Stand-in for AdBuddiz's full-screen ads (ad service, not rebuilt): an ad is cached for a publisher
// key, then shown (logged).
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public final class AdBuddiz {
	private static final String TAG = "AdBuddiz";
	private static String publisherKey;
	private static boolean cached;

	public static void setPublisherKey(String key) {
		publisherKey = key;
	}

	public static void cacheAds(Activity activity) {
		cached = publisherKey != null && !publisherKey.isEmpty();
		Log.i(TAG, cached ? "ad cached" : "publisher key is missing");
	}

	public static void showAd(Activity activity) {
		Log.i(TAG, cached ? "ad shown" : "no ad cached");
	}
}
