/*
 * Robolectric tests of LauncherActivity. Each test starts it through the inherited start helper
 * and checks what it builds: the grid of module cells and its Messages cell, the failure path,
 * cell taps and the options menu. Cells are read by building each adapter view afresh through
 * caption, which ScreensTest also uses. Some tests change server or saved state before launching,
 * so that the change is already in place when the launcher loads.
 */
package com.ellavex.a22ORIGINQs102291;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellavex.a22ORIGINQs102291.Activities.InterstitialActivity;
import com.ellavex.a22ORIGINQs102291.Activities.MediaGridActivity;
import com.ellavex.a22ORIGINQs102291.Activities.UserNotificationsActivity;
import com.ellavex.a22ORIGINQs102291.Utilities.DialogProgress;
import com.ellavex.a22ORIGINQs102291.Utilities.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

public class LauncherTest extends AppTestCase {
	/**
	 * Passes a null intent, so the launcher runs with no extras.
	 */
	private LauncherActivity launch() throws Exception {
		return start(LauncherActivity.class, null);
	}

	/**
	 * Builds the cell at position with no view to recycle and returns its caption. It is
	 * package-visible so that ScreensTest can read launcher cells too.
	 */
	static String caption(GridView grid, int position) {
		View cell = grid.getAdapter().getView(position, null, grid);
		return ((TextView) cell.findViewById(R.id.grid_item_text)).getText().toString();
	}

	@Test
	public void launchShowsModulesInServerOrderWithMessagesFirst() throws Exception {
		LauncherActivity launcher = launch();
		GridView grid = (GridView) launcher.findViewById(R.id.gridview);

		// The first dialog shown must be the DialogProgress. It must already be dismissed by the
		// time launch returns, with its bar left at 15.
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertTrue(progress instanceof DialogProgress);
		assertFalse(progress.isShowing());
		assertEquals(15, ((ProgressBar) progress.findViewById(R.id.prgProgress)).getProgress());

		// There are 16 cells: a Messages cell at position 0 plus the modules. The next test shows
		// the count drop to 15 without that cell, so module cells run from 1 to 15, with Feedback
		// last.
		assertEquals(16, grid.getAdapter().getCount());
		assertEquals("Messages", caption(grid, 0));
		assertEquals("Photo Grid", caption(grid, 1));
		assertEquals("Feedback", caption(grid, 15));
		View cell = grid.getAdapter().getView(1, null, grid);
		assertNotNull(((ImageView) cell.findViewById(R.id.grid_item_image)).getDrawable());
		// Module cells must carry an icon and use exactly this ARGB text color.
		assertEquals(0xFFFFCC00, ((TextView) cell.findViewById(R.id.grid_item_text)).getCurrentTextColor());
		assertEquals(launcher.getString(R.string.AppName), ((TextView) launcher.findViewById(R.id.txtPageTitle)).getText().toString());
		// After launching, the server's AppLaunch table must hold a record with this AppID.
		assertTrue(serverGet("AppLaunch").contains("\"AppID\":\"1021\""));
	}

	@Test
	public void noMessagesCellWhenEveryNotificationHasAState() throws Exception {
		// Notifications 1 and 2 are given a state and saved before launch. With that, the Messages
		// cell is gone: 15 cells, with Photo Grid moved up to position 0.
		Preferences prefs = new Preferences();
		prefs.setNotificationState("1", "r");
		prefs.setNotificationState("2", "r");
		prefs.saveNotifications();

		GridView grid = (GridView) launch().findViewById(R.id.gridview);
		assertEquals(15, grid.getAdapter().getCount());
		assertEquals("Photo Grid", caption(grid, 0));
	}

	@Test
	public void noServerShowsTheErrorAndFinishes() throws Exception {
		// Stopping the server before launch makes loading fail. The launcher must then show the
		// error toast and finish itself.
		server.stop();
		LauncherActivity launcher = launch();
		assertTrue(launcher.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("An Error has occured!"));
	}

	@Test
	public void tappingACellStartsItsModuleThroughTheInterstitial() throws Exception {
		// Adds a Jukebox module with a form POST before launch, so it is in the list the launcher
		// loads. It is expected after the 16 existing cells, at position 16.
		HttpURLConnection post = (HttpURLConnection) new URL(serviceURL() + "Modules").openConnection();
		post.setDoOutput(true);
		post.getOutputStream().write("ModuleID=99&ModuleType=Jukebox&Title=Jukebox&IconImage=icon.png".getBytes());
		assertEquals(200, post.getResponseCode());

		LauncherActivity launcher = launch();
		GridView grid = (GridView) launcher.findViewById(R.id.gridview);
		// A cell tap starts InterstitialActivity, not the module screen itself.
		grid.performItemClick(null, 1, 0);
		Intent interstitial = shadowOf(launcher).getNextStartedActivity();
		assertEquals(InterstitialActivity.class.getName(), interstitial.getComponent().getClassName());

		// Set up with the launcher's intent, the interstitial must start the module screen at once
		// and then finish. The module intent carries the cell's ID, name and type as extras.
		InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class, interstitial).setup().get();
		Intent module = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaGridActivity.class.getName(), module.getComponent().getClassName());
		assertEquals("1", module.getStringExtra("AppModuleID"));
		assertEquals("Photo Grid", module.getStringExtra("ModuleName"));
		assertEquals("PhotosGrid", module.getStringExtra("ModuleType"));
		assertTrue(activity.isFinishing());

		assertEquals("Jukebox", caption(grid, 16));
		// getNextStartedActivity removes what it returns, and the interstitial intent was already
		// taken above. So null here means tapping the Jukebox cell started nothing.
		grid.performItemClick(null, 16, 0);
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void optionsMenuHasHomeRefreshExitAndViewAllMessages() throws Exception {
		LauncherActivity launcher = launch();
		Menu menu = new RoboMenu(launcher);
		// Preparing the menu twice must not add duplicate items; it still holds exactly four.
		launcher.onCreateOptionsMenu(menu);
		launcher.onPrepareOptionsMenu(menu);
		launcher.onPrepareOptionsMenu(menu);
		assertEquals(4, menu.size());
		assertEquals("Home", menu.getItem(0).getTitle());
		assertEquals("Refresh", menu.getItem(1).getTitle());
		assertEquals("Exit", menu.getItem(2).getTitle());
		assertEquals("View All Messages", menu.getItem(3).getTitle());

		// Item IDs do not follow display order: FIRST + 2 opens the messages list and FIRST + 3
		// finishes the activity, though Exit is shown third.
		launcher.onOptionsItemSelected(menu.findItem(Menu.FIRST + 2));
		Intent messages = shadowOf(launcher).getNextStartedActivity();
		// The message screen's class travels in the ModuleClass extra rather than as the intent's
		// component.
		assertEquals(UserNotificationsActivity.class.getName(), messages.getStringExtra("ModuleClass"));
		assertEquals("Messages", messages.getStringExtra("ModuleName"));

		launcher.onOptionsItemSelected(menu.findItem(Menu.FIRST));
		Intent home = shadowOf(launcher).getNextStartedActivity();
		assertEquals(LauncherActivity.class.getName(), home.getComponent().getClassName());
		// Home restarts the launcher with exactly these two flags and no others.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

		launcher.onOptionsItemSelected(menu.findItem(Menu.FIRST + 3));
		assertTrue(launcher.isFinishing());
	}
}
