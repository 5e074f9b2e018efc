// Stand-in for AdAm's banner (ad service, not rebuilt): a bar of a banner's height that reports a
// loaded ad when it is shown with a client id, and a failure without one.
package net.daum.adam.publisher;

import android.content.Context;
import android.util.Log;
import android.view.View;

import net.daum.adam.publisher.impl.AdError;

public class AdView extends View {
	public enum AnimationType { FLIP_HORIZONTAL }

	public interface OnAdClickedListener { void OnAdClicked(); }
	public interface OnAdFailedListener { void OnAdFailed(AdError error, String message); }
	public interface OnAdLoadedListener { void OnAdLoaded(); }
	public interface OnAdWillLoadListener { void OnAdWillLoad(String url); }
	public interface OnAdClosedListener { void OnAdClosed(); }

	private String clientId;
	private int requestInterval;
	private boolean adCache;
	private AnimationType animationType;
	private OnAdClickedListener clickedListener;
	private OnAdFailedListener failedListener;
	private OnAdLoadedListener loadedListener;
	private OnAdWillLoadListener willLoadListener;
	private OnAdClosedListener closedListener;

	public AdView(Context context) {
		super(context);
	}

	public void setClientId(String clientId) { this.clientId = clientId; }
	public String getClientId() { return clientId; }
	public void setRequestInterval(int seconds) { requestInterval = seconds; }
	public void setAdCache(boolean adCache) { this.adCache = adCache; }
	public void setAnimationType(AnimationType type) { animationType = type; }
	public void setOnAdClickedListener(OnAdClickedListener l) { clickedListener = l; }
	public void setOnAdFailedListener(OnAdFailedListener l) { failedListener = l; }
	public void setOnAdLoadedListener(OnAdLoadedListener l) { loadedListener = l; }
	public void setOnAdWillLoadListener(OnAdWillLoadListener l) { willLoadListener = l; }
	public void setOnAdClosedListener(OnAdClosedListener l) { closedListener = l; }
	public void destroy() { Log.i("Adam", "destroy"); }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Answers at once on attach, with no network request, and ignores the request interval,
		// cache and animation settings; the real AdAm banner fetches its ads from the ad server.
		if (clientId != null && !clientId.isEmpty()) {
			if (loadedListener != null)
				loadedListener.OnAdLoaded();
		} else if (failedListener != null) {
			failedListener.OnAdFailed(new AdError(), "client id is missing");
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (50 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
