/*
 * Checks the launch: the splash's white screen hands over to AppActivity, the game initializes
 * AppChina with the manifest keys and the chosen orientation, a debug start asks for Wi-Fi when
 * none is active, and the SD card path depends on the mount state.
 */
package com.aldanix.shachengguaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class StartTest extends GameTest {

	@Test
	public void launchShowsTheSplashThenOpensTheGame() throws Exception {
		Activity splash = Device.launch();
		ViewGroup content = splash.findViewById(android.R.id.content);
		// The splash's only view is the bare View from XMSplashActivity, painted with
		// getBackgroundColor().
		assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		// Device.launch has already run the looper for 5 seconds, past the 2000 ms delay, so
		// onSplashStop has run.
		assertTrue(splash.isFinishing());
		assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gameStartInitsTheChannelAndTellsTheEngine() throws Exception {
		AppActivity game = start();
		assertTrue(logged("Engine").contains("onLaunchPlatform(10,appchina)"));
		assertTrue(logged("YYHSDK").contains(
				"initSDKAPI loginId=10086 loginKey=loginkey01 appid=payapp01 appkey=paykey01 orientation=0"));
		// With no setting, the game asks for portrait and passes AppChina orientation 0.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, game.getRequestedOrientation());

		// Here the game.landscape property set to true wins over isLandScape meta-data set to
		// false.
		setMeta("isLandScape", "false");
		System.setProperty("game.landscape", "true");
		game = start();
		// Index 1 is the second start's initSDKAPI line, since the log keeps both starts within a
		// test.
		assertTrue(logged("YYHSDK").get(1).endsWith("orientation=1"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
	}

	@Test
	public void debugAsksForWifiOnlyWithoutIt() throws Exception {
		start();
		// Without game.debug, no dialog appears.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		System.setProperty("game.debug", "true");
		AppActivity game = start();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted, so the settings intent and finish have happened before
		// the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
		assertTrue(game.isFinishing());

		// Clears the earlier dialog, so the null check below sees only this start.
		ShadowAlertDialog.reset();
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// With Wi-Fi connected, the debug start neither asks nor finishes.
		assertFalse(start().isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void sdCardPathOnlyWhenMounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory().getPath(), AppActivity.getSDCardPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(AppActivity.getSDCardPath());
	}
}
