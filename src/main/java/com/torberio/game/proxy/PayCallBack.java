/*
 * The game's answer to a pay: success or failure, each with a message.
 */
package com.torberio.game.proxy;

public interface PayCallBack {
	void onSuccess(String paramString);

	void onFail(String paramString);
}
