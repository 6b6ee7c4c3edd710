/*
 * Starts the app from its launch intent. On every create it copies the signed-on user, home feed
 * and location into the StateManager singleton. Only on a first create does it pick a screen and
 * put it in R.id.container. A photo_list extra selects UserPhotoGalleryFragment, which is filled
 * through setters. Without that extra, CommentsPullToRefreshFragment gets the feed's texts and
 * visibility flags as newInstance arguments. The screens read the shared state from StateManager
 * later, so these setters must run before any fragment is added or restored.
 */
package com.belvevik.luul;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.belvevik.luul.fragments.BaseNavigationFragment;
import com.belvevik.luul.fragments.CommentsPullToRefreshFragment;
import com.belvevik.luul.fragments.UserPhotoGalleryFragment;
import com.belvevik.luul.managers.StateManager;
import com.belvevik.luul.model.User;
import com.belvevik.luul.model.UserPhotos;
import com.belvevik.luul.model.UserWrapper;

import java.util.List;

/**
 * The launcher: keeps the launch intent's user, feed and location in StateManager, and on its first
 * start shows the photo gallery when the intent carries a photo list, else the comments screen
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Intent intent = getIntent();
		StateManager stateManager = StateManager.getInstance();
		// Without a user_id extra the wrapper is null, which leaves the screens with no signed-on
		// user; with one, the email may still be null.
		stateManager.setCurrentLoggedOnUserWrapper(intent.hasExtra("user_id") ? new UserWrapper(new User(
				intent.getIntExtra("user_id", 0), intent.getStringExtra("email"))) : null);
		// Missing extras fall back to 0 or 0.0. These setters run before the saved-state return,
		// so a recreated activity refreshes the singleton too.
		stateManager.setHomeFeedId(intent.getIntExtra("home_feed_id", 0));
		stateManager.setHomeFeedType(intent.getIntExtra("home_feed_type", 0));
		stateManager.setLatitude(intent.getDoubleExtra("latitude", 0));
		stateManager.setLongitude(intent.getDoubleExtra("longitude", 0));

		// A recreated activity gets its fragment back from the fragment manager, with its own saved state
		if (savedInstanceState != null) {
			return;
		}
		BaseNavigationFragment fragment;
		@SuppressWarnings("unchecked")
		List<UserPhotos> photoList = (List<UserPhotos>) intent.getSerializableExtra("photo_list");
		if (photoList != null) {
			UserPhotoGalleryFragment gallery = UserPhotoGalleryFragment.newInstance();
			gallery.setPhotoList(photoList);
			gallery.setEditable(intent.getBooleanExtra("editable", false));
			gallery.setFromPrivateProfile(intent.getBooleanExtra("from_private_profile", false));
			fragment = gallery;
		} else {
			// The visibility extras default to 0, which is View.VISIBLE, so a row shows unless the
			// intent passes GONE; the tests' sample intent hides the end date that way.
			fragment = CommentsPullToRefreshFragment.newInstance(intent.getStringExtra("category_title"),
					intent.getStringExtra("image_url"), intent.getStringExtra("fallback_url"),
					intent.getStringExtra("feed_title"), intent.getStringExtra("date"),
					intent.getIntExtra("date_visible", 0), intent.getStringExtra("start_date"),
					intent.getIntExtra("start_date_visible", 0), intent.getStringExtra("end_date"),
					intent.getIntExtra("end_date_visible", 0), intent.getStringExtra("distance"),
					intent.getIntExtra("distance_visible", 0), intent.getStringExtra("likes_count"),
					intent.getIntExtra("likes_count_visible", 0), intent.getStringExtra("feed_description"),
					intent.getIntExtra("feed_description_visible", 0));
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}
}
