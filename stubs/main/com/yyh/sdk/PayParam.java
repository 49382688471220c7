// Stand-in for AppChina's pay request.
package com.yyh.sdk;

public class PayParam {
	private final String text;

	public PayParam(int waresid, int price, int quantity, String cpprivateinfo, String cporderid, String notifyurl) {
		text = "waresid=" + waresid + " price=" + price + " quantity=" + quantity + " cpprivateinfo=" + cpprivateinfo
				+ " cporderid=" + cporderid + " notifyurl=" + notifyurl;
	}

	@Override
	public String toString() {
		return text;
	}
}
