package com.torberio.game.proxy;

public interface XMExitCallback {
	/** The channel has no exit screen: the game handles the exit itself. */
	void onNo3rdExiterProvide();

	void onExit();
}
