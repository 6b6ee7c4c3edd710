/*
 * Holds the signed-on User that StateManager keeps for the session.
 */
package com.belvevik.luul.model;

/**
 * Wraps the logged-on user
 */
public class UserWrapper {

	private final User user;

	public UserWrapper(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}
}
