/*
 * Initializes the store SDK during application init, after the parent's own init, using
 * credentials and an orientation read from config. The SDK's account callbacks turn its logout
 * into a user-manager logout. An account switch also logs out, but only when the user id changes.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;

import com.appchina.usersdk.Account;
import com.yyh.sdk.AccountCallback;
import com.yyh.sdk.CPInfo;
import com.yyh.sdk.InitCallback;
import com.yyh.sdk.YYHSDKAPI;

public class XMActivityStubImnpl extends XMStatActivityStub {

	@Override
	public void applicationInit(Activity context) {
		super.applicationInit(context);
		YYHSDKAPI.initSDKAPI(context, getCpinfo(context), new InitCallback() {

			@Override
			public void onFinish() {
				Log.i("Xm", "初始化完成");
			}

			@Override
			public void onError(String msg) {
				Log.e("XM", "初始化失败 msg = " + msg);
			}

		}, new AccountCallback() {

			@Override
			public void onSwitchAccount(Account preAccount, Account crtAccount) {
				Log.i("XM", "应用汇回调切换账号");
				// A switch back to the same user id keeps the session, so no logout is sent.
				if (crtAccount.userId != preAccount.userId) {
					Log.i("XM", "两个账号不同了，给出登出回调");
					XMUserManagerImpl.getInstance().onSDKLogout();
				}

			}

			@Override
			public void onLogout() {
				Log.i("XM", "应用汇回调logout");
				XMUserManagerImpl.getInstance().onSDKLogout();
			}

		});

	}

	/**
	 * Builds the SDK credentials from four config keys. A null value is logged but still assigned.
	 * The login id alone is parsed with Integer.valueOf, so a missing login id throws instead of
	 * going through as null.
	 */
	CPInfo getCpinfo(Context context) {
		CPInfo cpinfo = new CPInfo();
		//账号
		String loginIdStr = XMUtils.getXMConfig(context, "APPCHINA_ACCOUNT_APPID");
		if(loginIdStr==null)Log.e("XM","应用汇的appid为空，查看是否配置");
		cpinfo.loginId = Integer.valueOf(loginIdStr);
		String loginKey = XMUtils.getXMConfig(context, "APPCHINA_ACCOUNT_APPKEY");
		if(loginKey==null)Log.e("XM","应用汇的appkey为空，查看是否配置");
		cpinfo.loginKey = loginKey;
		//支付账号
		String appid = XMUtils.getXMConfig(context, "APPCHINA_PAY_APP_ID");
		if(appid==null)Log.e("XM","应用汇的payid为空，查看是否配置");
		cpinfo.appid = appid;
		String appkey = XMUtils.getXMConfig(context, "APPCHINA_PAY_APP_KEY");
		if(appkey==null)Log.e("XM","应用汇的paykey为空，查看是否配置");
		cpinfo.appkey = appkey;
		boolean isLand = false;
		//横竖屏
		String isLandStr = XMUtils.getXMConfig(context, "isLandScape");
		if(isLandStr==null)Log.e("XM","应用汇的isLandScape为空，使用默认竖屏");
		else isLand = Boolean.valueOf(isLandStr);
		if(isLand)cpinfo.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		else cpinfo.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		return cpinfo;
	}

}
