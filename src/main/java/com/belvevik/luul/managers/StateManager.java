/*
 * Keeps the session in one lazily made singleton: MainActivity writes the user, feed and location,
 * and the screens read them. Both web-service calls share post, which builds a form body and sends
 * it from a new thread. Callers therefore return at once, and only the log shows the answer or a
 * failure.
 */
package com.belvevik.luul.managers;

import android.util.Log;

import com.belvevik.luul.NbsBaseApplication;
import com.belvevik.luul.model.UserWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Holds the app's current state and calls the server's web services
 */
public class StateManager {

	private static final String TAG = "StateManager";

	private static StateManager instance;

	private int homeFeedId;
	private int homeFeedType;
	private UserWrapper currentLoggedOnUserWrapper;
	private double latitude;
	private double longitude;
	private int themeSelection;

	/**
	 * Synchronized so that two threads asking at the same time never make two instances.
	 */
	public static synchronized StateManager getInstance() {
		if (instance == null) {
			instance = new StateManager();
		}
		return instance;
	}

	/**
	 * Posts a comment: user_id, email, home_feed_id, comment and home_feed_type
	 */
	public void callCommentWS(Map<String, String> mapParams) {
		post("/ws/comment", mapParams);
	}

	/**
	 * Posts a change to the user's photos: user_id, email, user_photo_id, latitude, longitude and
	 * the action
	 */
	public void callUpdateUserProfileWS(Map<String, String> changedProfileData) {
		post("/ws/updateUserProfile", changedProfileData);
	}

	/**
	 * Posts the map form-encoded to the server URL plus the path on a background thread, and logs
	 * the answer
	 */
	private void post(final String path, final Map<String, String> params) {
		// The address is read on the caller's thread when the call is made, so a setting changed
		// afterwards does not affect this request.
		final String url = NbsBaseApplication.getInstance().getServerUrl() + path;
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					StringBuilder form = new StringBuilder();
					// Keys and values are URL-encoded as UTF-8 and joined by & in the map's
					// iteration order. For example, a comment of "See you there & bring tea" is
					// sent as comment=See+you+there+%26+bring+tea.
					for (Map.Entry<String, String> param : params.entrySet()) {
						form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
								.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					// Reading the status code sends the request and waits for the answer.
					int code = connection.getResponseCode();
					// Codes of 400 and above are read from the error stream, because
					// getInputStream throws for them.
					InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
					// Only the first line of the answer's body is logged.
					Log.d(TAG, path + " answered " + code + ": " + reader.readLine());
					reader.close();
				} catch (IOException e) {
					// A failure ends up in the log alone; the caller is never told.
					Log.e(TAG, "Posting to " + url + " failed", e);
				}
			}
		}).start();
	}

	public int getHomeFeedId() {
		return homeFeedId;
	}

	public void setHomeFeedId(int homeFeedId) {
		this.homeFeedId = homeFeedId;
	}

	public int getHomeFeedType() {
		return homeFeedType;
	}

	public void setHomeFeedType(int homeFeedType) {
		this.homeFeedType = homeFeedType;
	}

	public UserWrapper getCurrentLoggedOnUserWrapper() {
		return currentLoggedOnUserWrapper;
	}

	public void setCurrentLoggedOnUserWrapper(UserWrapper currentLoggedOnUserWrapper) {
		this.currentLoggedOnUserWrapper = currentLoggedOnUserWrapper;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getThemeSelection() {
		return themeSelection;
	}
}
