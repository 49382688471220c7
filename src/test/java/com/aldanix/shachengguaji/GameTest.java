/*
 * Base for the game's Robolectric tests. Before each test the servers start and the AppChina paid
 * flag is reset. After each test the system properties that steer YYHSDKAPI and the game are
 * cleared, since they outlive a test. Helpers launch the game, collect logged messages by tag and
 * change the manifest meta-data.
 */
package com.aldanix.shachengguaji;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.yyh.sdk.YYHSDKAPI;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the servers' stand-in; start() launches the game as Device does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	@Before
	public void startServers() throws Exception {
		Servers.start();
		// paid is static, so without this reset one test's paid = true would carry into the next.
		YYHSDKAPI.paid = false;
	}

	@After
	public void clearSettings() {
		System.clearProperty("yyh.account");
		System.clearProperty("game.debug");
		System.clearProperty("game.landscape");
	}

	static AppActivity start() throws Exception {
		return (AppActivity) Device.follow(Device.launch());
	}

	static List<String> logged(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	static void setMeta(String key, String value) {
		Context context = RuntimeEnvironment.getApplication();
		// Edits the installed package's meta-data in place, so later reads such as
		// XMUtils.getChannelLabel see the new value without a restart.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.metaData.putString(key, value);
	}
}
