/*
 * Holds a user's numeric id and email, both fixed when the user is made.
 */
package com.belvevik.luul.model;

/**
 * A user of the app
 */
public class User {

	private final int id;
	private final String email;

	public User(int id, String email) {
		this.id = id;
		this.email = email;
	}

	public int getId() {
		return id;
	}

	public String getEmail() {
		return email;
	}
}
