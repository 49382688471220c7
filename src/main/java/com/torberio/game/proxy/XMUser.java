/*
 * Built by XMUserManagerImpl from AppChina's account: the user id as digits, the ticket as token,
 * and the manifest's channel label.
 */
package com.torberio.game.proxy;

public class XMUser {
	private final String userID;
	private final String token;
	private final String channelID;

	public XMUser(String userID, String token, String channelID) {
		this.userID = userID;
		this.token = token;
		this.channelID = channelID;
	}

	public String getUserID() {
		return userID;
	}

	public String getToken() {
		return token;
	}

	public String getChannelID() {
		return channelID;
	}
}
