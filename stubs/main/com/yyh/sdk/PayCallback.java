// Stand-in for AppChina's pay callback.
package com.yyh.sdk;

public interface PayCallback {
	void onPaySuccess(int resultCode, String signValue, String resultInfo);

	void onPayFaild(int errorCode, String errorMsg);
}
