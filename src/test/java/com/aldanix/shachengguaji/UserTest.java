/*
 * Checks sign-in through AppChina as the engine sees it. The account comes from yyh.account as
 * ID:TICKET, and success and failure both reach the engine. A signed-in game does not sign in
 * again, while AppChina's logout or a switch to another user lets it sign in anew.
 */
package com.aldanix.shachengguaji;

import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appchina.usersdk.Account;
import com.yyh.sdk.YYHSDKAPI;

import org.junit.Test;

public class UserTest extends GameTest {

	@Test
	public void loginReachesTheEngineAndOnlyOnce() throws Exception {
		System.setProperty("yyh.account", "4242:tk42");
		AppActivity game = start();
		Device.play(game, "login");
		assertTrue(logged("Engine").contains("onLoginSuccess(4242,0,10)"));
		Device.play(game, "login");
		// The second login never reaches AppChina, since the game is already signed in.
		assertEquals(1, frequency(logged("YYHSDK"), "login account=4242:tk42"));
	}

	@Test
	public void serverRefusalLeavesTheGameLoggedOut() throws Exception {
		// With an empty ticket, AppChina's sign-in succeeds, yet the engine gets no success and
		// the next login goes to AppChina again.
		System.setProperty("yyh.account", "4242:");
		AppActivity game = start();
		Device.play(game, "login");
		Device.play(game, "login");
		assertEquals(2, frequency(logged("YYHSDK"), "login account=4242:"));
		assertFalse(logged("Engine").toString().contains("onLoginSuccess"));
	}

	@Test
	public void signInErrorReachesTheEngine() throws Exception {
		// Without yyh.account, AppChina's login reports an error.
		Device.play(start(), "login");
		assertTrue(logged("Engine").contains("onLoginFailed()"));
	}

	@Test
	public void logoutLetsTheUserLogInAgain() throws Exception {
		System.setProperty("yyh.account", "4242:tk42");
		AppActivity game = start();
		Device.play(game, "login");
		Device.play(game, "SDKLogout");
		Device.play(game, "login");
		assertEquals(2, frequency(logged("Engine"), "onLoginSuccess(4242,0,10)"));
		assertTrue(logged("Engine").contains("onLogoutSuccess()"));
	}

	@Test
	public void channelLogsOutOnItsLogoutAndOnASwitchToAnotherUser() throws Exception {
		System.setProperty("yyh.account", "4242:tk42");
		AppActivity game = start();
		Device.play(game, "login");
		// A switch that keeps user id 4242 leaves the game signed in, so the next login does not
		// reach AppChina.
		YYHSDKAPI.accountCallback.onSwitchAccount(new Account(4242, "tk42"), new Account(4242, "tk43"));
		Device.play(game, "login");
		assertEquals(1, frequency(logged("YYHSDK"), "login account=4242:tk42"));

		// A switch to another user id logs out, so the following login signs in again; onLogout
		// does the same, which gives 2 logouts and 3 successes.
		YYHSDKAPI.accountCallback.onSwitchAccount(new Account(4242, "tk42"), new Account(7, "tk7"));
		Device.play(game, "login");
		YYHSDKAPI.accountCallback.onLogout();
		Device.play(game, "login");
		assertEquals(2, frequency(logged("Engine"), "onLogoutSuccess()"));
		assertEquals(3, frequency(logged("Engine"), "onLoginSuccess(4242,0,10)"));
	}
}
