// Stand-in for AppChina's init callback.
package com.yyh.sdk;

public interface InitCallback {
	void onFinish();

	void onError(String msg);
}
