// Stand-in for AppChina's SDK, whose sign-in and billing are not rebuilt: init checks the keys, sign-in takes
// the account that the run gives (-Dyyh.account=ID:TICKET), and pay answers unpaid unless a test sets paid.
package com.yyh.sdk;

import android.app.Activity;
import android.util.Log;

import com.appchina.usersdk.Account;

public class YYHSDKAPI {
	private static final String TAG = "YYHSDK";
	/** Kept from init, so that a test can play the user's switch or logout in the channel's own screen. */
	public static AccountCallback accountCallback;
	/** Only a test's own call sets it. */
	public static boolean paid;

	public static void initSDKAPI(Activity activity, CPInfo cpInfo, InitCallback initCallback, AccountCallback callback) {
		Log.i(TAG, "initSDKAPI " + cpInfo);
		accountCallback = callback;
		if (cpInfo.loginKey == null || cpInfo.appid == null || cpInfo.appkey == null) {
			initCallback.onError("missing key");
		} else {
			initCallback.onFinish();
		}
	}

	public static void login(Activity activity, LoginCallback callback) {
		String account = System.getProperty("yyh.account");
		Log.i(TAG, "login account=" + account);
		if (account == null || !account.contains(":")) {
			callback.onLoginError("no account");
			return;
		}
		String[] parts = account.split(":", 2);
		callback.onLoginSuccess(new Account(Integer.parseInt(parts[0]), parts[1]));
	}

	public static void stratPay(Activity activity, PayParam payParam, PayCallback callback) {
		Log.i(TAG, "stratPay " + payParam);
		if (paid) {
			callback.onPaySuccess(2001, "", "paid");
		} else {
			callback.onPayFaild(2005, "not paid");
		}
	}
}
