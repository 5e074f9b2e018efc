// Stand-in for the Unity engine (not rebuilt): a message to a game object is logged under TAG, so
// that a run and a test can read it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static final String TAG = "UnitySendMessage";

	public static void UnitySendMessage(String gameObject, String method, String value) {
		Log.i(TAG, gameObject + "." + method + "(" + value + ")");
	}
}
