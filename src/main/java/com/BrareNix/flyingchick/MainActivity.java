/*
 * Connects a Unity game to Android services: in-app billing, banner and full-screen ads, image
 * sharing, an exit dialog, copying a bundled asset to a file, and a root check. Entry points such
 * as setupAd, buyItem, onShare and moveSqlite put their arguments into a Bundle and post a
 * numbered Message to handler. The real work then runs later, on the thread that built the
 * activity, in the order the messages were posted. Results go back through UnitySendMessage to the
 * Unity object AndroidManager. Billing needs message 10 (createBindService) to be handled before
 * message 11 (BuyItem) dereferences mHelper.
 */
package com.BrareNix.flyingchick;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.daum.adam.publisher.AdInterstitial;
import net.daum.adam.publisher.AdView;
import net.daum.adam.publisher.impl.AdError;

public class MainActivity extends UnityPlayerActivity
{
	private static final String LOGTAG = "Adam";
	private AdView adView;
	private boolean isExitPopup = false;
	
	/**
	 * Full-screen vertical layout laid over the Unity view with bottom gravity, so banner ads
	 * stack at the screen's bottom edge; hiding it hides every ad added to it.
	 */
	LinearLayout native_layout;
	AdInterstitial mAdInterstitial = null;
	private String m_SharePath;
	private String m_ShareText;
	private String m_ShareTitle;
	private String m_UnitId;
	private String m_BuddyId;

	public boolean m_isGlobal = false;
	static final String TAG = "Unity";
	
	/**
	 * Each call to setSkuList appends to this list, and a duplicate id is kept as a second entry.
	 */
	private ArrayList<String> m_SkuList = new ArrayList<String>();
	
	private String base64EncodedPublicKey;
	private IabHelper mHelper;
	static final int REQUEST_CODE = 1001;
	
	/**
	 * Set while the billing service connection is alive; onDestroy only unbinds when it is
	 * non-null.
	 */
	IInAppBillingService mService;
	
	ServiceConnection mServiceConnection = new ServiceConnection()
	{
		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			mService = null;
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			mService = IInAppBillingService.Stub.asInterface(service);
			Log.e("Unity", "Unity IAB Connecting");
		}
	};
	
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
	{
		public void onConsumeFinished(Purchase info, IabResult result)
		{
			if (result.isSuccess())
			{
				// successfully consumed, report it to Unity
				SendConsumeResult(info, result);
			}
			else
			{
				// handle error
				Log.e("Unity", "Unity Error" + " mConsumeFinishedListener "
						+ result.isFailure());
			}
		}
	};

	protected void SendConsumeResult(Purchase purchase, IabResult result)
	{
		String info = purchase.getOriginalJson();
		Log.d(TAG, "Unity ConsumeResult " + info);
		
		UnitySendMessage("ConsumeResult", info);
	}

	/**
	 * Runs after setup succeeds and reports every owned purchase to Unity as ConsumeResult. This
	 * is the only place shown that calls consumeAsync, so a purchase made through
	 * mPurchaseFinishedListener is not consumed until a later setup queries the inventory.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{
		public void onQueryInventoryFinished(IabResult result, Inventory inv)
		{
			Log.d(TAG, "Query inventory finished.");
			
			if (mHelper == null)
				return;
			
			if (result.isFailure())
			{
				complain("Failed to query inventory: " + result);
			}
			else
			{
				Log.d(TAG, "Query inventory was successful.");
				
				List<String> ownedSkus = inv.getAllOwnedSkus();
				
				Log.e("Unity", "Unity test1 " + ownedSkus.size());
				
				for (String sku : ownedSkus)
				{
					Purchase purchase = inv.getPurchase(sku);
					String info = purchase.getOriginalJson();
					
					UnitySendMessage("ConsumeResult", info);
					
					// order ids without a dot are consumed right away
					if (purchase.getOrderId().split("\\.").length == 1)
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
			}
		}
		
	};

	/**
	 * Called by the helper after the purchase activity returns through onActivityResult; it sends
	 * the purchase JSON to Unity but does not consume it.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			Log.d(TAG, "Unity ConsumeResult ");
			
			if (mHelper == null)
				return;
			
			if (result.isFailure())
			{
				Log.e("Unity", "Unity Test PurchaseFinished "
						+ result.isFailure());
			}
			else
			{
				String info = purchase.getOriginalJson();
				
				Log.d(TAG, "Unity ConsumeResult " + info);
				
				UnitySendMessage("ConsumeResult", info);
			}
		}
	};

	/**
	 * Posts message 10 so that the helper is built on the handler's thread; queue before buyItem
	 * so that mHelper exists when message 11 runs.
	 */
	void CreateBindService(String base64Key, boolean isDebug)
	{
		Message msg = handler.obtainMessage(10);
		Bundle bundle = new Bundle();
		bundle.putString("base64Key", base64Key);
		bundle.putBoolean("isDebug", isDebug);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}	
	
	void setSkuList(String skuId)
	{
		m_SkuList.add(skuId);
	}
	
	void createBindService(String base64Key, boolean isDebug)
	{
		base64EncodedPublicKey = base64Key;
		
		// The helper is created once; later calls overwrite base64EncodedPublicKey but keep the
		// existing helper and its key.
		if (mHelper == null)
		{
			mHelper = new IabHelper(this, base64EncodedPublicKey);
			
			// enable debug logging (for a production application,
			// you should set this to false).
			mHelper.enableDebugLogging(true);
			
			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
			{
				public void onIabSetupFinished(IabResult result)
				{
					Log.d(TAG, "Setup finished.");
					
					if (!result.isSuccess())
					{
						// Oh noes, there was a problem.
						complain("Problem setting up in-app billing: "
								+ result);
						return;
					}
					
					// Have we been disposed of in the meantime? If so, quit.
					if (mHelper == null)
						return;
					
					// IAB is fully set up. Now, let's get an inventory of
					// stuff we own.
					Log.d(TAG, "Setup successful. Querying inventory.");
					
					try
					{
						// Query failures are caught and logged, so a failed inventory query leaves
						// Unity with no ConsumeResult for owned items.
						mHelper.queryInventoryAsync(mGotInventoryListener);
					}
					catch (Exception e)
					{
						Log.e("Unity", e.toString());
						
					}
				}
			});
		}
	}

	void complain(String message)
	{
		Log.e(TAG, "**** TrivialDrive Error: " + message);
	}
	
	public void buyItem(String produceId, String payload)
	{
		Message msg = handler.obtainMessage(11);
		Bundle bundle = new Bundle();
		bundle.putString("produceId", produceId);
		bundle.putString("payload", payload);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
	
	/**
	 * Throws NullPointerException if mHelper is still null, that is, if message 10 was never
	 * handled. The result comes back through onActivityResult with REQUEST_CODE.
	 */
	public void BuyItem(String produceId, String payload)
	{
		mHelper.launchPurchaseFlow(this, produceId, REQUEST_CODE,
				mPurchaseFinishedListener, payload);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		native_layout = new LinearLayout(this);
		native_layout.setOrientation(LinearLayout.VERTICAL);
		native_layout.setGravity(Gravity.BOTTOM);

		addContentView(native_layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		MMSDK.initialize(this);
	}
	
	/**
	 * Runs on the caller's thread and blocks in waitFor until the su process exits. The reported
	 * value is false when exec throws (for example, no su binary), when the exit code is 255, or
	 * when the wait is interrupted; any other exit code reports true.
	 */
	public void checkRooting()
	{
		boolean checkRooting = false;
		
		try
		{
			Process process = Runtime.getRuntime().exec("su");
			DataOutputStream os = new DataOutputStream(
					process.getOutputStream());
			os.writeBytes("echo \"Do I have root?\" >/system/sd/temporary.txt\n");
			os.writeBytes("exit\n");
			os.flush();
			try
			{
				process.waitFor();
				if (process.exitValue() == 255)
				{
					checkRooting = false;
				}
				else
				{
					checkRooting = true;
				}
			}
			catch (InterruptedException e)
			{
				Log.d("Unity", "not root");
			}
			process.destroy();
		}
		catch (IOException e)
		{
			Log.d("Unity", "not root");
		}
		
		// Always sends exactly one checkRooting message with "true" or "false", whichever branch
		// was taken.
		UnitySendMessage("checkRooting", Boolean.toString(checkRooting));
	}

	public void ToastMessage(String str)
	{
		Message msg = handler.obtainMessage(1);
		Bundle bundle = new Bundle();
		bundle.putString("Key", str);
		msg.setData(bundle);

		handler.sendMessage(msg);
	}

	public void QuitApplication()
	{
		handler.sendEmptyMessage(2);
	}

	/**
	 * Posts any code straight to handler; codes without a case, such as 12, are ignored by the
	 * default branch.
	 */
	public void CallAndroid(int HandlerMsg)
	{
		handler.sendEmptyMessage(HandlerMsg);
	}

	/**
	 * Created without an explicit Looper, so it binds to the thread that constructs the activity.
	 * Cases 0, 1 and 9 to 11 use break and the others return, which has the same effect because
	 * nothing follows the switch.
	 */
	public Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				if (m_isGlobal)
				{
					SetupGrobalAd();
				}
				else
				{
					SetupAds();
				}
				break;
			case 1:
				Toast.makeText(getApplicationContext(),
						msg.getData().getString("Key"), Toast.LENGTH_SHORT)
						.show();
				break;
			// Message 2 only shows the confirmation dialog; quitting is left to Unity's FinishApp
			// handler.
			case 2:
				finishMessage();
				return;
			case 3:
				RefleshAds();
				return;
			case 4:
				AdInvisible();
				return;
			case 5:
				AdVisible();
				return;
			case 6:
				ShowBigAd();
				return;
			case 7:
				SetupAdBuddys();
				return;
			case 8:
				
				String text = msg.getData().getString("text");
				String path = msg.getData().getString("path");
				String title = msg.getData().getString("title");
				boolean isTwitter = msg.getData().getBoolean("isTwitter");
				Share(text, path, title, isTwitter);
				return;
			case 9:
				String apkPath = msg.getData().getString("path");
				String targetPath = msg.getData().getString("target");
				copyDB(apkPath, targetPath);
				break;
			case 10:
				String base64Key = msg.getData().getString("base64Key");
				boolean isDebug = msg.getData().getBoolean("isDebug");
				createBindService(base64Key, isDebug);
				break;
			case 11:
				String id = msg.getData().getString("produceId");
				String payload = msg.getData().getString("payload");
				BuyItem(id, payload);
				break;
			default:
				return;
			}
		}
	};

	public void finishMessage()
	{
		// The flag stops a second dialog from stacking while one is shown; both buttons clear it,
		// and setCancelable(false) means only those buttons can close the dialog.
		if (!isExitPopup)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			isExitPopup = true;
			
			builder.setMessage("Exit?");
			builder.setCancelable(false);
			
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.cancel();
							UnitySendMessage("QuitCancel");
							isExitPopup = false;
						}
					}).setPositiveButton("Yes",
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							UnitySendMessage("FinishApp");
							isExitPopup = false;
						}
					});
			
			builder.show();
		}
	}
	
	public void onShare(String text, String path, String title, boolean isTwitter)
	{
		Message msg = handler.obtainMessage(8);
		Bundle bundle = new Bundle();
		bundle.putString("text", text);
		bundle.putString("path", path);
		bundle.putString("title", title);
		bundle.putBoolean("isTwitter", isTwitter);
		msg.setData(bundle);
		
		handler.sendMessage(msg);
	}

	/**
	 * The image at path is sent as EXTRA_STREAM with type image/png, and text fills both
	 * EXTRA_TEXT and EXTRA_SUBJECT. The result arrives in onActivityResult with request code 0 and
	 * is forwarded as ShareOk.
	 */
	public void Share(String text, String path, String title, boolean twitter)
	{
		m_ShareTitle = title;
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("image/png");
		Uri screenshotUri = Uri.fromFile(new File(path));
		sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		
		sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, text);
		// the direct share path is disabled; the chooser is always used
		boolean isTwitter = false;
		sharingIntent.putExtra(Intent.EXTRA_INTENT, m_ShareTitle);
		
		if (isTwitter)
		{
			startActivityForResult(sharingIntent, 0);
		}
		else
		{
			// Uses the platform's static Intent.createChooser, not this class's createChooser
			// method.
			startActivityForResult(Intent.createChooser(sharingIntent, m_ShareTitle), 0);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public Intent createChooser(Intent target, CharSequence title)
	{
	    Intent intent = new Intent(Intent.ACTION_CHOOSER);
	    intent.putExtra(Intent.EXTRA_INTENT, target);
	    if (title != null)
	    {
	        intent.putExtra(Intent.EXTRA_TITLE, title);
	    }
	    List<ResolveInfo> aList = getPackageManager().queryIntentActivities(intent, 0);
	    for (ResolveInfo info:aList)
	    {
	    	if (!"com.twitter.android.PostActivity".equals(info.activityInfo.name))
	    		continue;
	    	
	    	ActivityInfo aInfo = info.activityInfo;
	    	ComponentName componentName
	        = new ComponentName(aInfo.applicationInfo.packageName,
	        					aInfo.name);
	    	
	    	intent.addCategory(Intent.CATEGORY_LAUNCHER);
	        // launch in a new task, resetting it if needed
	    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	        intent.setComponent(componentName);
	        
	        break;
	    }
	    // Migrate any clip data and flags from target.
	    int permFlags = target.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
	    if (permFlags != 0)
	    {
	        ClipData targetClipData = target.getClipData();
	        if (targetClipData == null && target.getData() != null)
	        {
	            ClipData.Item item = new ClipData.Item(target.getData());
	            String[] mimeTypes;
	            if (target.getType() != null)
	            {
	                mimeTypes = new String[] { target.getType() };
	            }
	            else
	            {
	                mimeTypes = new String[] { };
	            }
	            targetClipData = new ClipData(null, mimeTypes, item);
	        }
	        if (targetClipData != null)
	        {
	            intent.setClipData(targetClipData);
	            intent.addFlags(permFlags);
	        }
	    }
	    return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "Unity onActivityResult(" + requestCode + "," + resultCode
				+ "," + data);
		// Code 0 is the share chooser and REQUEST_CODE is the purchase flow. The purchase case
		// dereferences mHelper, so it relies on billing setup having run.
		switch (requestCode)
		{
		case 0:
			UnitySendMessage("ShareOk", Integer.toString(resultCode));
			break;
		case REQUEST_CODE:
			if (!mHelper.handleActivityResult(requestCode, resultCode, data))
			{
				super.onActivityResult(requestCode, resultCode, data);
			}
			else
			{
				Log.e(TAG, "Unity onActivityResult handled by IABUtil.");
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Posts message 9 so that copyDB runs on the handler's thread with the asset URI and an
	 * absolute target file path.
	 */
	public void moveSqlite(String path, String target)
	{
		Message msg = handler.obtainMessage(9);
		Bundle bundle = new Bundle();
		bundle.putString("path", path);
		bundle.putString("target", target);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
	
	public void copyDB(String path, String target)
	{
		try
		{
			String[] uriParts = path.split("///");
			path = uriParts[1];
			
			String fileName = null;
			AssetManager am = getResources().getAssets();
			InputStream is = null;
			
			String[] pathParts = path.split("/");
			fileName = pathParts[pathParts.length - 1];
			
			is = am.open(fileName);
			
			Log.v(TAG, "Unity Native path = " + path + " target = " + target);
			
			// The whole asset is read into one buffer sized from available(), and an existing
			// target file is deleted so that createNewFile can make a fresh one.
			int intLen = is.available();
			byte[] buffer = new byte[intLen];
			new DataInputStream(is).readFully(buffer);
			is.close();
			
			File targetFile = new File(target);
			OutputStream os;
			if (buffer.length == intLen)
			{
				if (targetFile.exists())
				{
					targetFile.delete();
				}
				if (targetFile.createNewFile())
				{
					os = new FileOutputStream(targetFile);
					os.write(buffer, 0, intLen);
					os.flush();
					os.close();
				}
			}
			Log.v(TAG, "Unity Native DB Copy Complete");
		}
		catch (FileNotFoundException e)
		{
			Log.e("UnityTest", "Unity " + e.toString());
			e.printStackTrace();
		}
		catch (IOException e)
		{
			Log.e("UnityTest", "Unity " + e.toString());
			e.printStackTrace();
		}
		catch (Exception e)
		{
			Log.e("UnityTest", "Unity " + e.toString());
		}
	}
	
	/**
	 * Builds the banner and sets its listeners, which only log. It reads m_UnitId, so setupAd must
	 * have stored it first. The view is not attached here; SetupAds adds it to native_layout.
	 */
	public void initAdam()
    {
		// AdView 인스턴스 생성
		adView = new AdView(this);
		adView.setOnAdClickedListener(new AdView.OnAdClickedListener()
			{
			@Override
			public void OnAdClicked()
				{
				Log.i(LOGTAG, "광고를 클릭했습니다.");
				}
			});
		adView.setOnAdFailedListener(new AdView.OnAdFailedListener()
			{
			@Override
			public void OnAdFailed(AdError error, String msg)
				{
				Log.w(LOGTAG, msg);
				}
			});
		adView.setOnAdLoadedListener(new AdView.OnAdLoadedListener()
			{
			@Override
			public void OnAdLoaded()
				{
				Log.i(LOGTAG, "광고가 정상적으로 로딩되었습니다.");
				}
			});
		adView.setOnAdWillLoadListener(new AdView.OnAdWillLoadListener()
			{
			@Override
			public void OnAdWillLoad(String url)
				{
				Log.i(LOGTAG, "광고를 불러옵니다. : " + url);
				}
			});
		adView.setOnAdClosedListener(new AdView.OnAdClosedListener()
			{
			@Override
			public void OnAdClosed()
				{
				Log.i(LOGTAG, "광고를 닫았습니다.");
				}
			});
		
		// 클라이언트 아이디 입력
		adView.setClientId(m_UnitId);
		adView.setRequestInterval(30);
		adView.setAdCache(false);
		adView.setAnimationType(AdView.AnimationType.FLIP_HORIZONTAL);
		adView.setVisibility(View.VISIBLE);
    }
	
	/**
	 * Creates the interstitial with the same unit id as the banner; its listeners only log.
	 */
	public void initInterstitial()
	{
		mAdInterstitial = new AdInterstitial(this);
		
		mAdInterstitial.setClientId(m_UnitId);
		mAdInterstitial.setOnAdLoadedListener(new AdView.OnAdLoadedListener() {
			@Override
			public void OnAdLoaded() {
				Log.i("MSGAdam", "광고가 로딩되었습니다.");
			}
		});
		
		mAdInterstitial.setOnAdFailedListener(new AdView.OnAdFailedListener() {
			@Override
			public void OnAdFailed(AdError error, String errorMessage) {
				Log.i("MSGAdam", errorMessage);
				
			}
		});
	}
	
	/**
	 * Both fields are written before message 0 is posted, so the handler sees them when it chooses
	 * between SetupGrobalAd (global) and SetupAds.
	 */
	public void setupAd(String UnitId, boolean isGlobal)
	{
		m_UnitId = UnitId;
		m_isGlobal = isGlobal;
		handler.sendEmptyMessage(0);
	}
	
	private MMAdView mmAdView;
	public void SetupGrobalAd()
	{
		mmAdView = new MMAdView(this);
		mmAdView.setApid(m_UnitId); //첫째, Placement ID를 설정한다.

		//둘째, MMRequest를 설정한다.
		MMRequest req = new MMRequest(); 
		mmAdView.setMMRequest(req);

		mmAdView.setId(MMSDK.getDefaultAdId()); //셋째, Default ID를 배너광고에 설정한다.

		// The SDK is given the size in dp, while the layout params below use pixels from
		// applyDimension; at density 2.0, 320x50 dp becomes 640x100 px.
		mmAdView.setWidth(320);
		mmAdView.setHeight(50);

		int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getResources().getDisplayMetrics());
		int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

		Log.e("MM", "MMTest1");
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
		Log.e("MM", "MMTest2");
		mmAdView.setLayoutParams(layoutParams);		
		Log.e("MM", "MMTest3");

		native_layout.addView(mmAdView);

		// 광고 받기
		mmAdView.getAd();
	}
	
	/**
	 * Order matters: initAdam must create adView before addView, or addView receives null.
	 */
	public void SetupAds()
	{
		initAdam();
		initInterstitial();
		native_layout.addView(adView);
	}
	
	/**
	 * The publisher key stored by setupAdBuddy is set before caching, so that ShowBigAd (message
	 * 6, via CallAndroid) has an ad to show.
	 */
	public void SetupAdBuddys()
	{
		AdBuddiz.setPublisherKey(m_BuddyId);
		AdBuddiz.cacheAds(this); 
	}
	
	public void ShowBigAd()
	{
		AdBuddiz.showAd(this); 
	}
	
	public void RefleshAd()
	{
		handler.sendEmptyMessage(3);
	}
	
	public void RefleshAds()
		{	
		}
	
	public void setupAdBuddy(String UnitId)
	{
		m_BuddyId = UnitId;
		handler.sendEmptyMessage(7);
	}
	
	public void AdInvisible()
	{
		Log.e("", "Invisible Ad");
		native_layout.setVisibility(View.INVISIBLE);
	}
	
	public void AdVisible()
	{
		Log.e("", "Visible Ad");
		native_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * Joins the values with "|": ("ShareOk", "-1") sends "-1", ("QuitCancel") sends "", and a call
	 * with values "a" and "b" would send "a|b". The target object name is fixed as AndroidManager.
	 */
	private void UnitySendMessage(String func, String... values)
	{
		String value = "";
		for (int i = 0; i < values.length; i++)
		{
			value = value + values[i];
			if (i != values.length - 1)
			{
				value = value + "|";
			}
		}
		UnityPlayer.UnitySendMessage("AndroidManager", func, value);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		// Destroys the banner only if initAdam created it, and unbinds only while mService is set.
		super.onDestroy();

		if (adView != null)
			adView.destroy();
		if (mService != null)
			unbindService(mServiceConnection);
	}
}
