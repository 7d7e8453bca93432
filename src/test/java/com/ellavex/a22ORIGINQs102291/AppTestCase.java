package com.ellavex.a22ORIGINQs102291;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stubs.AppServer;

/**
 * Runs the stand-in content server of stubs/app.json at ServiceURL around each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected AppServer server;

	@Before
	public void startServer() throws Exception {
		// The port comes from ServiceURL, so the app's requests reach this stub.
		server = new AppServer(URI.create(serviceURL()).getPort(), "stubs/app.json");
		server.start();
	}

	@After
	public void stopServer() {
		// Stopped after every test so the next test can bind the same port.
		server.stop();
	}

	protected static String serviceURL() {
		return RuntimeEnvironment.getApplication().getString(R.string.ServiceURL);
	}

	/** What the server holds under a name, read past the app. */
	protected static String serverGet(String name) throws Exception {
		// Plain concatenation, unlike the app's relative resolution, so name must fit ServiceURL's
		// form.
		try (InputStream in = new URL(serviceURL() + name).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	protected static void waitUntil(Callable<Boolean> done) throws Exception {
		// 200 rounds of 50 ms give ten seconds. Each idle runs posted main-thread work, such as
		// onPostExecute.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more after the last round, so a condition met on the final idle still
		// passes.
		assertTrue("timed out", done.call());
	}

	/** Starts a screen and waits until its background load has been shown (its title set) or it finished. */
	protected static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
		final T activity = Robolectric.buildActivity(screen, intent).setup().get();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				TextView title = (TextView) activity.findViewById(R.id.txtPageTitle);
				// isFinishing covers screens that close on their own, like InterstitialActivity or
				// a sent form. An empty title means the load isn't shown yet.
				return activity.isFinishing() || title.getText().length() > 0;
			}
		});
		return activity;
	}

	/** A module screen opened with the extras the launcher sends. */
	protected static <T extends Activity> T openModule(Class<T> screen, String ModuleID, String ModuleName, String ModuleType) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("AppModuleID", ModuleID);
		intent.putExtra("ModuleName", ModuleName);
		intent.putExtra("ModuleType", ModuleType);
		// Only URL and Contents modules load their page from the server in WebViewActivity.
		intent.putExtra("loadFromWS", ModuleType.equals("URL") || ModuleType.equals("Contents"));
		return start(screen, intent);
	}
}
