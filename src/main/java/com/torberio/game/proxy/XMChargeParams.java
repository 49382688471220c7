/*
 * Holds one charge from GameProxy.pay until the pay activity and the order request read it; only
 * payCallBack can change, so that BasePayActivity can wrap it.
 */
package com.torberio.game.proxy;

public class XMChargeParams {
	/** In fen. */
	final int amount;
	final String unitName;
	final int count;
	final String callBackInfo;
	final String callbackUrl;
	PayCallBack payCallBack;

	XMChargeParams(int amount, String unitName, int count, String callBackInfo, String callbackUrl,
			PayCallBack payCallBack) {
		this.amount = amount;
		this.unitName = unitName;
		this.count = count;
		this.callBackInfo = callBackInfo;
		this.callbackUrl = callbackUrl;
		this.payCallBack = payCallBack;
	}

	public PayCallBack getPayCallBack() {
		return payCallBack;
	}
}
