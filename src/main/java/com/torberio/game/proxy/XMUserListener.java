/*
 * Gets sign-in and sign-out events, each with the caller's param.
 */
package com.torberio.game.proxy;

public interface XMUserListener {
	void onLogout(Object paramObject);

	void onLoginSuccess(XMUser user, Object paramObject);

	void onLoginFailed(String paramString, Object paramObject);
}
