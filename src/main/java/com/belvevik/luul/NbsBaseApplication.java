/*
 * Sets up the process: onCreate starts ACRA, publishes itself as the static instance and makes the
 * one ImageManager. The two getters read the default shared preferences on every call, so a
 * changed setting applies to the next request without a restart.
 */
package com.belvevik.luul;

import android.app.Application;
import android.preference.PreferenceManager;

import com.novoda.imageloader.core.ImageManager;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

/**
 * The application: sets up ACRA and the shared image loader, and reads the app's settings
 */
@ReportsCrashes(formKey = "")
public class NbsBaseApplication extends Application {

	/** The setting that holds the app server's address */
	public static final String PREF_SERVER_URL = "server_url";

	/** The setting that sends caught exceptions to ACRA */
	public static final String PREF_ACRA_DEBUGGING = "acra_debugging";

	private static NbsBaseApplication instance;

	private static ImageManager imageManager;

	@Override
	public void onCreate() {
		super.onCreate();
		ACRA.init(this);
		// Both statics stay null until onCreate has run, so callers must not use them earlier.
		instance = this;
		imageManager = new ImageManager();
	}

	public static NbsBaseApplication getInstance() {
		return instance;
	}

	public static ImageManager getImageLoader() {
		return imageManager;
	}

	/**
	 * The app server's address, without a trailing slash; by default port 8080 on this device
	 */
	public String getServerUrl() {
		return PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_SERVER_URL, "http://localhost:8080");
	}

	public boolean isEnableLogLevelAcraDebugging() {
		return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_ACRA_DEBUGGING, false);
	}
}
