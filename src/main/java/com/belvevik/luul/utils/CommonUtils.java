/*
 * Wraps the resource, ACRA and analytics calls that the screens share.
 */
package com.belvevik.luul.utils;

import android.content.Context;

import com.belvevik.luul.R;

import org.acra.ACRA;

import analytics.ScreenViews;

/**
 * Helpers shared by the screens
 */
public class CommonUtils {

	/**
	 * The actions for a public photo, in the order of R.array.public_photo_array_values
	 */
	public static CharSequence[] getMakePhotoPublicList(Context context) {
		// The lock dialog shows these texts as its items; in the tests, item 0 reads "Make this
		// photo private".
		return context.getResources().getTextArray(R.array.public_photo_array);
	}

	/**
	 * The actions for a private photo, in the order of R.array.private_photo_array_values
	 */
	public static CharSequence[] getMakePhotoPrivateList(Context context) {
		return context.getResources().getTextArray(R.array.private_photo_array);
	}

	public static void sendCaughtExceptionToAcra(Exception e) {
		// Sends a report without crashing the app or showing anything to the user.
		ACRA.getErrorReporter().handleSilentException(e);
	}

	public static void recordScreenViewGAnalytics(String screenName) {
		ScreenViews.record(screenName);
	}
}
