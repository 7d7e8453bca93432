/*
 * Holds notification states in memory. loadNotifications copies the whole "Notifications"
 * SharedPreferences file into a map, get and set work on that map, and saveNotifications writes it
 * all back, so changes last only after a save.
 */
package com.ellavex.a22ORIGINQs102291.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Notification states ("r" once read) kept in SharedPreferences, keyed by NotificationID.
 */
public class Preferences {
	private SharedPreferences mSettings = MyApplication.getAppContext().getSharedPreferences("Notifications", Context.MODE_PRIVATE);
	private HashMap<String, String> mNotifications = new HashMap<String, String>();

	public void loadNotifications() {
		mNotifications.clear();
		for (Map.Entry<String, ?> entry : mSettings.getAll().entrySet()) {
			// String.valueOf turns whatever type was stored into text.
			mNotifications.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
	}

	/**
	 * Null when the notification has no saved state.
	 */
	public String getNotificationState(String NotificationID) {
		return mNotifications.get(NotificationID);
	}

	public void setNotificationState(String NotificationID, String State) {
		mNotifications.put(NotificationID, State);
	}

	public void saveNotifications() {
		SharedPreferences.Editor editor = mSettings.edit();
		for (Map.Entry<String, String> entry : mNotifications.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		// commit writes synchronously, on the calling thread.
		editor.commit();
	}
}
