/*
 * Pairs a numeric user id with a display name.
 */
package com.jalnetor.amigoconnect.facebook.event.stats;

public class IdName {

	public int userId;
	public String name;

	public IdName(int userId, String name) {
		this.userId = userId;
		this.name = name;
	}

}
