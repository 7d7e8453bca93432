package com.ellavex.a22ORIGINQs102291.Utilities;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context where classes without one (WebService, Preferences) can reach it.
 */
public class MyApplication extends Application {
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context lives as long as the process, so holding it statically keeps no
		// screen alive.
		context = getApplicationContext();
	}

	public static Context getAppContext() {
		// Returns null until onCreate has run.
		return context;
	}
}
