// Stand-in for AppChina's sign-in callback.
package com.yyh.sdk;

import com.appchina.usersdk.Account;

public interface LoginCallback {
	void onLoginSuccess(Account account);

	void onLoginError(String msg);
}
