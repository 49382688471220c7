// Stand-in for AppChina's account events (a switch or a logout in the channel's own screen).
package com.yyh.sdk;

import com.appchina.usersdk.Account;

public interface AccountCallback {
	void onSwitchAccount(Account preAccount, Account crtAccount);

	void onLogout();
}
