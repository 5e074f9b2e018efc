// Stand-in for Millennial Media's banner (ad service, not rebuilt): it keeps its settings and logs
// each ad request.
package com.millennialmedia.android;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class MMAdView extends View {
	private String apid;
	private MMRequest request;
	private int adWidth;
	private int adHeight;

	public MMAdView(Context context) {
		super(context);
	}

	public void setApid(String apid) { this.apid = apid; }
	public String getApid() { return apid; }
	public void setMMRequest(MMRequest request) { this.request = request; }
	public void setWidth(int width) { adWidth = width; }
	public void setHeight(int height) { adHeight = height; }

	public void getAd() {
		Log.i(MMSDK.TAG, "ad request for " + apid);
	}
}
