/*
 * A task's outcome: its data, or a message whose exception may be null.
 */
package com.torberio.game.proxy;

public interface DoAfter<T> {
	void afterSuccess(T data);

	void afterFailed(String msg, Exception e);
}
