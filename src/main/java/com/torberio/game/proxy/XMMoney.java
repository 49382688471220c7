/*
 * Wraps an amount of money counted in fen, returned boxed as a Long.
 */
package com.torberio.game.proxy;

public class XMMoney {
	private final long fen;

	XMMoney(long fen) {
		this.fen = fen;
	}

	public Long valueOfRMBFen() {
		return fen;
	}
}
