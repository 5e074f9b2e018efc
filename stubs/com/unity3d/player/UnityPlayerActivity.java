// Stand-in for the Unity engine's main activity (not rebuilt): a plain Activity that hosts the game.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
