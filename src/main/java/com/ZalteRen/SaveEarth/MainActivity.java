/*
 * Bridges Unity scripts to Android UI work: a bottom banner ad, toasts and an exit prompt.
 * Unity-side calls such as setupAd, ToastMessage, QuitApplication, RefleshAd and CallAndroid store
 * their arguments and post a message code to the handler. The view work in handleMessage therefore
 * runs on the handler's thread rather than the caller's. Results go back to Unity's AndroidManager
 * object through UnitySendMessage. The banner view is created in onCreate and follows the
 * activity's resume, pause and destroy calls.
 */
package com.ZalteRen.SaveEarth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity{
	private AdView adView;
	/**
	 * Guards finishMessage so that repeated quit requests open at most one dialog; either button
	 * clears it again.
	 */
	private boolean isExitPopup = false;
	private String m_UnitId;	
	/**
	 * Message codes: 0 sets up the banner, 1 shows a toast with the text stored under "Key", 2
	 * opens the exit prompt, 3 requests a new ad, 4 hides the banner and 5 shows it; any other
	 * code is ignored.
	 */
	public Handler handler = new Handler() {
	    public void handleMessage(Message msg)
	    {   
	        switch (msg.what)
	        {
	        case 0:  //setup banner
	        	SetupAds();
	            break;
            //reflesh
            case 3:
                RefleshAds();
            	break;
	        case 1:   //toast
	        	Toast.makeText(getApplicationContext(), msg.getData().getString("Key"), Toast.LENGTH_SHORT).show();
	        	break;
	        case 2: //exit confirmation
	        	finishMessage();
	        	break;
	        case 4: //Ads invisible
	        	AdInvisible();
	        	break;
	        case 5: //Ads visible
	        	AdVisible();
	        	break;
	        }
	    }
	  };
	
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The view exists from here on, so the lifecycle and visibility calls have a view even
	    // before SetupAds places it; its unit ID is still unset at this point.
	    adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
	    
	}
	

	public void ToastMessage(String str){
		Message msg = handler.obtainMessage(1);
		Bundle bundle = new Bundle();
		bundle.putString("Key", str);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	public void QuitApplication(){
		handler.sendEmptyMessage(2);
	}
	
	/**
	 * Lets Unity post any handler code directly, e.g. 4 to hide the banner or 5 to show it.
	 */
	public void CallAndroid(int HandlerMsg)
	{
	    // send message to Handler
        handler.sendEmptyMessage(HandlerMsg);	
	}
	
	public void finishMessage()
	{
		if (!isExitPopup)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this); 
			isExitPopup = true;
			builder.setMessage("\uac8c\uc784\uc744 \uc885\ub8cc\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?"); 
			// Not cancelable, so back presses or outside taps cannot dismiss it while isExitPopup
			// stays true.
			builder.setCancelable(false);
			
			builder.setNegativeButton("\uc544\ub2c8\uc624", new DialogInterface.OnClickListener() { 
				@Override
				public void onClick(DialogInterface dialog, int which) { 
					dialog.cancel();
					isExitPopup = false;
				} 
			
			}).setPositiveButton("\uc608", new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					// The activity is not finished here; quitting is left to the FinishApp method
					// on Unity's AndroidManager.
					UnitySendMessage("FinishApp");
					isExitPopup = false;
				} });
			builder.show();
		}	
	
	}
	
	public void SetupAds(){
		// m_UnitId must be set first, so call setupAd rather than posting code 0 directly.
		// A later call, e.g. after a scene reload, only requests a new ad: the banner is already
		// placed and its unit ID can be set only once.
		if (adView.getAdUnitId() != null) {
			RefleshAds();
			UnitySendMessage("AdSetupComplete");
			return;
		}
		adView.setAdUnitId(m_UnitId);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();				
				runOnUiThread(new Runnable() {				
					@Override
					public void run() {
						adView.setBackgroundColor(Color.BLACK);		
					}
				});
			}
		});
		
		// A full-screen vertical layout with bottom gravity lies over the Unity view and pins the
		// banner to the bottom edge.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);	
		layout.setGravity(Gravity.BOTTOM);
		addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// The emulator is registered as a test device, so it receives test ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
		
		//use this function call any Unity's function
		//linkage with AndroidManager(Unity)
		UnitySendMessage("AdSetupComplete");
	}

    public void RefleshAd(){
        handler.sendEmptyMessage(3);
    }

    /**
     * Runs through code 3 from RefleshAd, and is also called directly by SetupAds on every later
     * setup.
     */
    public void RefleshAds(){
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
    }

	public void setupAd(String UnitId)
	{
		m_UnitId = UnitId;
		handler.sendEmptyMessage(0);
	}
	
	public void AdInvisible()
	{
		Log.e("", "Invisible Ad");
		adView.setVisibility(View.INVISIBLE);
	}
	public void AdVisible()
	{
		Log.e("", "Visible Ad");
		adView.setVisibility(View.VISIBLE);
	}
	//use this function to invoke functions of Unity scripts	
	private void UnitySendMessage(String func, String... values) {
            String value="";
            for(int i=0; i<values.length;i++)
            {
                value += values[i];
                if(i!=values.length - 1)
                    value += "|";
            }
            UnityPlayer.UnitySendMessage("AndroidManager", func,value);
    }
	
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	
	@Override
	public void onPause() {
		// The ad is paused before the Unity player pauses and resumed after it resumes; destroy
		// follows the same order as pause.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
}
