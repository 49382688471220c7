/*
 * A singleton that turns AppChina sign-in results and logouts into calls on the single
 * XMUserListener, passing the caller's param back as given. setUserListener has to come first,
 * since each path calls that listener.
 */
package com.torberio.game.proxy;

import android.app.Activity;

import com.appchina.usersdk.Account;
import com.yyh.sdk.LoginCallback;
import com.yyh.sdk.YYHSDKAPI;

/** Signs in through AppChina and tells the game's XMUserListener. */
public class XMUserManagerImpl {
	private static final XMUserManagerImpl instance = new XMUserManagerImpl();
	private XMUserListener listener;

	public static XMUserManagerImpl getInstance() {
		return instance;
	}

	public void setUserListener(XMUserListener listener) {
		this.listener = listener;
	}

	public void login(final Activity activity, final Object param) {
		YYHSDKAPI.login(activity, new LoginCallback() {
			@Override
			public void onLoginSuccess(Account account) {
				// The account's int userId reaches the game as decimal digits, e.g. 4242.
				listener.onLoginSuccess(new XMUser(String.valueOf(account.userId), account.ticket,
						XMUtils.getChannelLabel(activity)), param);
			}

			@Override
			public void onLoginError(String msg) {
				listener.onLoginFailed(msg, param);
			}
		});
	}

	public void logout(Object param) {
		listener.onLogout(param);
	}

	/** The user logged out, or switched, in AppChina's own screen. */
	public void onSDKLogout() {
		// The param is null because no call from the game started this logout.
		logout(null);
	}
}
