package com.torberio.game.proxy;

public class XMOrderCreateParmas {
	final XMChargeParams chargeParams;
	/** Sent to the XM server as given. */
	final int flag;

	public XMOrderCreateParmas(XMChargeParams chargeParams, int flag) {
		this.chargeParams = chargeParams;
		this.flag = flag;
	}
}
