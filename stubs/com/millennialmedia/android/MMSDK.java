// Stand-in for Millennial Media's SDK (ad service, not rebuilt).
package com.millennialmedia.android;

import android.content.Context;
import android.util.Log;
import android.view.View;

public final class MMSDK {
	static final String TAG = "MillennialMedia";
	private static final int DEFAULT_AD_ID = View.generateViewId();

	public static void initialize(Context context) {
		Log.i(TAG, "initialized");
	}

	public static int getDefaultAdId() {
		return DEFAULT_AD_ID;
	}
}
