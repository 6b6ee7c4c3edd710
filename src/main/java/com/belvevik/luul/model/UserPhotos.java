/*
 * Holds one photo's fixed data; it is serializable because MainActivity receives the gallery's
 * list of photos as an intent extra.
 */
package com.belvevik.luul.model;

import java.io.Serializable;

/**
 * A user's photo: its id, album, whether it is shown (public) and where its image is
 */
public class UserPhotos implements Serializable {

	private final int id;
	/**
	 * Holds a UserAlbum object, not a number; the test photos 2 and 3 have null here.
	 */
	private final UserAlbum albumId;
	private final boolean isShowing;
	private final String photoDescription;
	/**
	 * In the tests the base ends with a slash and the relative part does not start with one, as in
	 * "userphotos/1.png".
	 */
	private final String photoBaseUrl;
	private final String photoRelativeUrl;

	public UserPhotos(int id, UserAlbum albumId, boolean isShowing, String photoDescription, String photoBaseUrl,
			String photoRelativeUrl) {
		this.id = id;
		this.albumId = albumId;
		this.isShowing = isShowing;
		this.photoDescription = photoDescription;
		this.photoBaseUrl = photoBaseUrl;
		this.photoRelativeUrl = photoRelativeUrl;
	}

	public int getId() {
		return id;
	}

	public UserAlbum getAlbumId() {
		return albumId;
	}

	public boolean getIsShowing() {
		return isShowing;
	}

	public String getPhotoDescription() {
		return photoDescription;
	}

	public String getPhotoBaseUrl() {
		return photoBaseUrl;
	}

	public String getPhotoRelativeUrl() {
		return photoRelativeUrl;
	}
}
