/*
 * Inflates screen layouts and paints backgrounds with two fixed colors; every method takes the
 * theme selection as its first argument.
 */
package com.belvevik.luul.ui.theme;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out screens in the app's skin. The app has one skin, which every theme selection gets.
 */
public class SkinSelector {

	private static final int DARK_BACKGROUND = 0xFF1C2833;

	private static final int VIEW_BACKGROUND = 0xFF34495E;

	public static View getViewGroup(int themeSelection, Activity activity, LayoutInflater inflater, ViewGroup container,
			int layoutId) {
		// With attachToRoot false, the inflated view itself is returned for the caller to add to
		// the container.
		return inflater.inflate(layoutId, container, false);
	}

	/**
	 * Gives a bar, such as a footer, the skin's dark background
	 */
	public static void applyDarkBackground(int themeSelection, View view) {
		// The tests expect the comments screen's footer to carry this color.
		view.setBackgroundColor(DARK_BACKGROUND);
	}

	/**
	 * Gives a screen's body the given background, or the skin's when it is null
	 */
	public static void applyViewBackground(int themeSelection, Drawable background, View view) {
		if (background != null) {
			view.setBackgroundDrawable(background);
		} else {
			view.setBackgroundColor(VIEW_BACKGROUND);
		}
	}
}
