// Stand-in for AppChina's signed-in account.
package com.appchina.usersdk;

public class Account {
	public int userId;
	public String ticket;

	public Account(int userId, String ticket) {
		this.userId = userId;
		this.ticket = ticket;
	}
}
