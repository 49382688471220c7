/*
 * Checks that role data sent through loginSendUC reaches the XM server's stat address, and that
 * the back key, ucExit and no3rdExiter each end the game.
 */
package com.aldanix.shachengguaji;

import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class RoleAndExitTest extends GameTest {

	@Test
	public void roleDataReachesTheXMServer() throws Exception {
		AppActivity game = start();
		String[] events = {"enterServer", "createRole", "levelUp"};
		for (int type = 0; type < 3; type++) {
			// From the asserts: s3 is the zone name, the type index picks the event, 500 is the
			// balance, 2 is the vip level and Guild is the party; x is not checked.
			Device.play(game, "loginSendUC", "r1", "Hero", "12", "3", "s3|" + type + "|500|2|x|Guild");
			List<String> stats = logged("Servers");
			// The last Servers line, after its prefix, is the posted role JSON.
			JSONObject role = new JSONObject(stats.get(stats.size() - 1).substring("XM server: stat ".length()));
			assertEquals(events[type], role.get("_id"));
			assertEquals("r1 Hero 12 3 s3 500 2 Guild", role.get("roleId") + " " + role.get("roleName") + " "
					+ role.get("roleLevel") + " " + role.get("zoneId") + " " + role.get("zoneName") + " "
					+ role.get("balance") + " " + role.get("vip") + " " + role.get("partyName"));
		}
	}

	@Test
	public void backKeyAndUcExitReachTheEngine() throws Exception {
		AppActivity game = start();
		Device.play(game, "back");
		// Each exit path must reach the engine once, so the count goes from 1 to 2.
		assertEquals(1, frequency(logged("Engine"), "appActivityExit()"));
		Device.play(game, "ucExit");
		assertEquals(2, frequency(logged("Engine"), "appActivityExit()"));
	}

	@Test
	public void no3rdExiterEndsTheProcessAfterItsDelay() throws Exception {
		start();
		AppActivity.no3rdExiter();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// The kill is delayed: it has not happened right after the call, and it has happened
		// within 1.5 seconds.
		Thread.sleep(1500);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
