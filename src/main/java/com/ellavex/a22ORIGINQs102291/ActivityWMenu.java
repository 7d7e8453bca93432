package com.ellavex.a22ORIGINQs102291;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The options menu of every screen: Home, Refresh and Exit. Menu.FIRST + 2 is left to the
 * launcher's own item.
 */
public class ActivityWMenu extends Activity {
	private static final int HOME_MENU_ID = Menu.FIRST;
	private static final int REFRESH_MENU_ID = Menu.FIRST + 1;
	/**
	 * A new item needs an id clashing with neither these nor the launcher's.
	 */
	private static final int EXIT_MENU_ID = Menu.FIRST + 3;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, HOME_MENU_ID, 0, "Home");
		menu.add(0, REFRESH_MENU_ID, 0, "Refresh");
		menu.add(0, EXIT_MENU_ID, 0, "Exit");
		// Activity's default returns true, so the menu is shown.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case HOME_MENU_ID:
				goHome();
				return true;
			case REFRESH_MENU_ID:
				// recreate reruns onCreate, so a module screen reloads its rows from the server.
				recreate();
				return true;
			case EXIT_MENU_ID:
				// Closes this screen and every screen below it in the task that shares its
				// affinity.
				finishAffinity();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Back to the launcher that is already open, closing the screens above it.
	 */
	protected void goHome() {
		Intent intent = new Intent(this, LauncherActivity.class);
		// CLEAR_TOP closes the screens above the launcher. SINGLE_TOP hands the intent to that
		// launcher rather than starting a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
