// Stand-in for AdAm's interstitial (ad service, not rebuilt): it keeps its settings; nothing loads it.
package net.daum.adam.publisher;

import android.content.Context;

public class AdInterstitial {
	private String clientId;
	private AdView.OnAdLoadedListener loadedListener;
	private AdView.OnAdFailedListener failedListener;

	public AdInterstitial(Context context) {
	}

	public void setClientId(String clientId) { this.clientId = clientId; }
	public void setOnAdLoadedListener(AdView.OnAdLoadedListener l) { loadedListener = l; }
	public void setOnAdFailedListener(AdView.OnAdFailedListener l) { failedListener = l; }
}
