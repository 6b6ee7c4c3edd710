/*
 * Gives the app's screens shared helpers: setting the activity title, reading the theme from
 * StateManager, and an empty refresh hook for subclasses.
 */
package com.belvevik.luul.fragments;

import android.support.v4.app.Fragment;

import com.belvevik.luul.managers.StateManager;

/**
 * The base of the app's screens
 */
public class BaseNavigationFragment extends Fragment {

	/**
	 * Shows the title in the activity's action bar
	 */
	public void setTitle(String title) {
		// getActivity() returns null once the fragment is detached, so call this only while it is
		// attached.
		getActivity().setTitle(title);
	}

	public int getThemeSelection() {
		return StateManager.getInstance().getThemeSelection();
	}

	/**
	 * Called when the screen's data is to be loaded again; the base screen has nothing to load
	 */
	protected void onRefresh() {
	}
}
