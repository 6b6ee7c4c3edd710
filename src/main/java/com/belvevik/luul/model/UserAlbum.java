/*
 * Holds the id of the user who owns an album; it is serializable so it can travel inside an
 * intent's photo list.
 */
package com.belvevik.luul.model;

import java.io.Serializable;

/**
 * The album a photo belongs to, owned by one user
 */
public class UserAlbum implements Serializable {

	private final int userId;

	public UserAlbum(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}
}
