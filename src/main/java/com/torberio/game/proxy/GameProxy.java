package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The game's one door to the channel: lifecycle calls go to the channel's activity stub, the user calls to
 * XMUserManagerImpl, a pay to the channel's pay activity.
 */
public class GameProxy {
	private static final GameProxy instance = new GameProxy();
	private final XMStatActivityStub stub = new XMActivityStubImnpl();

	public static GameProxy getInstance() {
		return instance;
	}

	public void applicationInit(Activity activity) {
		stub.applicationInit(activity);
	}

	public void onCreate(Activity activity) {
		stub.onCreate(activity);
	}

	public void setUserListener(Activity activity, XMUserListener listener) {
		XMUserManagerImpl.getInstance().setUserListener(listener);
	}

	public void onNewIntent(Intent intent) {
		stub.onNewIntent(intent);
	}

	public void onStop(Activity activity) {
		stub.onStop(activity);
	}

	public void onDestroy(Activity activity) {
		stub.onDestroy(activity);
	}

	public void onResume(Activity activity) {
		stub.onResume(activity);
	}

	public void onPause(Activity activity) {
		stub.onPause(activity);
	}

	public void onRestart(Activity activity) {
		stub.onRestart(activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		stub.onActivityResult(activity, requestCode, resultCode, data);
	}

	public void login(Activity activity, Object param) {
		XMUserManagerImpl.getInstance().login(activity, param);
	}

	public void logout(Activity activity, Object param) {
		XMUserManagerImpl.getInstance().logout(param);
	}

	/** amount is in fen; the channel's pay activity (action BasePayActivity.ACTION) takes the charge. */
	public void pay(Activity activity, int amount, String unitName, int count, String callBackInfo,
			String callbackUrl, PayCallBack payCallBack) {
		BasePayActivity.chargeParams = new XMChargeParams(amount, unitName, count, callBackInfo, callbackUrl, payCallBack);
		activity.startActivity(new Intent(BasePayActivity.ACTION).setPackage(activity.getPackageName()));
	}

	public void exit(Activity activity, XMExitCallback callback) {
		// AppChina has no exit screen of its own: the game shows its own.
		callback.onNo3rdExiterProvide();
	}

	public void applicationDestroy(Activity activity) {
		stub.applicationDestroy(activity);
	}

	public void setExtData(Context context, String ext) {
		stub.setExtData(context, ext);
	}
}
