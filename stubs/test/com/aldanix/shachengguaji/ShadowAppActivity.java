// Stand-in for the engine's native side (C++ and Lua): logs each call that AppActivity makes to it, with its
// arguments, under the tag "Engine"; answers landscape and debug from -Dgame.landscape and -Dgame.debug.
package com.aldanix.shachengguaji;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
	private static void engine(String call) {
		Log.i("Engine", call);
	}

	@Implementation
	protected static boolean nativeIsLandScape() {
		engine("nativeIsLandScape()");
		return Boolean.getBoolean("game.landscape");
	}

	@Implementation
	protected static boolean nativeIsDebug() {
		engine("nativeIsDebug()");
		return Boolean.getBoolean("game.debug");
	}

	@Implementation
	protected static void onLoginFailed() {
		engine("onLoginFailed()");
	}

	@Implementation
	protected static void onLoginSuccess(String platformUid, String openIdUid, String openIdAuth) {
		engine("onLoginSuccess(" + platformUid + "," + openIdUid + "," + openIdAuth + ")");
	}

	@Implementation
	protected static void appActivityExit() {
		engine("appActivityExit()");
	}

	@Implementation
	protected static void onLogoutSuccess() {
		engine("onLogoutSuccess()");
	}

	@Implementation
	protected static void onLaunchPlatform(String paramString) {
		engine("onLaunchPlatform(" + paramString + ")");
	}
}
