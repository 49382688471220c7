/*
 * Carries out the charge that GameProxy.pay leaves in the static chargeParams. The subclass sets
 * up in doOnCreate and then gets the charge in onPay, with the game's callback wrapped so that
 * each outcome is logged, passed on and then closes this activity.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/** The pay screen that a channel fills: it takes GameProxy's charge and closes once the pay has an outcome. */
public abstract class BasePayActivity extends Activity {
	static final String ACTION = "com.torberio.game.proxy.PAY";
	static XMChargeParams chargeParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doOnCreate(savedInstanceState);
		XMChargeParams params = chargeParams;
		final PayCallBack game = params.payCallBack;
		// The field is replaced in place, so the subclass reaches this wrapper, and finish(), by
		// calling params.payCallBack inside onPay.
		params.payCallBack = new PayCallBack() {
			@Override
			public void onSuccess(String msg) {
				Log.i("XM", "pay succeeded: " + msg);
				game.onSuccess(msg);
				finish();
			}

			@Override
			public void onFail(String msg) {
				Log.i("XM", "pay failed: " + msg);
				game.onFail(msg);
				finish();
			}
		};
		onPay(params, params.count, new XMMoney(params.amount));
	}

	protected abstract void doOnCreate(Bundle savedInstanceState);

	protected abstract void onPay(XMChargeParams params, int num, XMMoney total);
}
