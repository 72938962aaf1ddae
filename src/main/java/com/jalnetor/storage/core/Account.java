package com.jalnetor.storage.core;

/**
 * A signed-in cloud-drive account: its type and name, and the access token that signs its
 * requests.
 */
public class Account {

	public final String type;
	public final String name;
	public final String token;

	public Account(String type, String name, String token) {
		this.type = type;
		this.name = name;
		this.token = token;
	}

	/**
	 * Leaves the token out, so that logs never show it.
	 */
	@Override
	public String toString() {
		return new StringBuilder("Type: ").append(type).append(". Name: ").append(name).toString();
	}
}
