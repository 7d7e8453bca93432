/*
 * Robolectric tests of the module screens, each opened through the inherited openModule helper
 * with an ID, caption and type, or through start with a built intent. Every screen here keeps its
 * rows in an AdapterView with the ID items, so row, text and tap work on any of them. The tests
 * check each screen's rows and where a tap leads. The last two also check state left behind:
 * message read marks and a posted form entry.
 */
package com.ellavex.a22ORIGINQs102291;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavex.a22ORIGINQs102291.Activities.ContactActivity;
import com.ellavex.a22ORIGINQs102291.Activities.FormsActivity;
import com.ellavex.a22ORIGINQs102291.Activities.Media2ColumnActivity;
import com.ellavex.a22ORIGINQs102291.Activities.MenuActivity;
import com.ellavex.a22ORIGINQs102291.Activities.RSSActivity2;
import com.ellavex.a22ORIGINQs102291.Activities.UserNotificationsActivity;
import com.ellavex.a22ORIGINQs102291.Activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class ScreensTest extends AppTestCase {
	/**
	 * Builds the row at position with no view to recycle, so each call inflates and binds it anew.
	 */
	private static View row(Activity screen, int position) {
		AdapterView<?> items = (AdapterView<?>) screen.findViewById(R.id.items);
		return items.getAdapter().getView(position, null, items);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each of several taps sees only its
	 * own intent. It gives null if the click started nothing.
	 */
	private static Intent tap(Activity screen, int position) {
		AdapterView<?> items = (AdapterView<?>) screen.findViewById(R.id.items);
		items.performItemClick(null, position, 0);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void mediaGridShowsTheRowsAndOpensTheirLinks() throws Exception {
		// The caption passed in becomes the page title in the lytNav bar.
		Media2ColumnActivity screen = openModule(Media2ColumnActivity.class, "2", "Photo Album", "Photos2Column");
		assertEquals("Photo Album", text(screen.findViewById(R.id.lytNav), R.id.txtPageTitle));
		GridView grid = (GridView) screen.findViewById(R.id.items);
		assertEquals(2, grid.getNumColumns());
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Photo Album two", text(row(screen, 1), R.id.grid_item_text));
		assertNotNull(((ImageView) row(screen, 1).findViewById(R.id.grid_item_image)).getDrawable());

		// A grid tap opens its link with ACTION_VIEW rather than a screen of the app.
		Intent view = tap(screen, 1);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/photos2column/2", view.getDataString());

		// The home image in the bar leads back to LauncherActivity.
		screen.findViewById(R.id.imgHome).performClick();
		assertEquals(LauncherActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mediaListShowsTheRowsAndOpensTheirLinks() throws Exception {
		ContactActivity screen = openModule(ContactActivity.class, "6", "Contact Us", "Contact");
		assertEquals(2, ((AdapterView<?>) screen.findViewById(R.id.items)).getAdapter().getCount());
		assertEquals("Call us", text(row(screen, 0), R.id.txtViewMediaName));
		assertEquals("Contact Us item 1", text(row(screen, 0), R.id.txtViewMediaDescription));
		// Each row opens its own link: a tel: URI for row 0 and a mailto: URI for row 1.
		assertEquals("tel:5550100", tap(screen, 0).getDataString());
		assertEquals("mailto:hello@example.com", tap(screen, 1).getDataString());
	}

	@Test
	public void webPageLoadsAURLModuleAContentsModuleOrTheURLExtra() throws Exception {
		WebViewActivity screen = openModule(WebViewActivity.class, "11", "Website", "URL");
		// A URL module loads its address directly into the WebView.
		assertEquals("https://example.com/", shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());

		screen = openModule(WebViewActivity.class, "12", "About Us", "Contents");
		// A Contents module renders its HTML through loadDataWithBaseURL with the service URL as
		// base, so relative links in the page resolve against it.
		ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
		assertEquals(serviceURL(), page.baseUrl);
		assertTrue(page.data.contains("<h1>About us</h1>"));

		// With a URL extra and no module, the screen loads that URL. RSS and message taps carry
		// the same URL extra.
		Intent intent = new Intent().putExtra("ModuleName", "Fair").putExtra("URL", "https://example.com/fair");
		screen = start(WebViewActivity.class, intent);
		assertEquals("https://example.com/fair", shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void rssShowsTheFeedAndOpensAnItemInTheWebPage() throws Exception {
		RSSActivity2 screen = openModule(RSSActivity2.class, "13", "News", "RSS");
		assertEquals(2, ((AdapterView<?>) screen.findViewById(R.id.items)).getAdapter().getCount());
		View first = row(screen, 0);
		assertEquals("Shop News", text(first, R.id.txtRSSFeedName));
		assertEquals("Summer fair on Saturday", text(first, R.id.txtRSSTitle));
		assertEquals("Sat, 05 Dec 2026 09:00:00 GMT", text(first, R.id.txtRSSPubDate));
		assertEquals("Stalls, music and food all day.", text(first, R.id.txtRSSContent));
		assertNotNull(((ImageView) row(screen, 1).findViewById(R.id.imgRSS)).getDrawable());

		// An RSS tap opens the item's link inside WebViewActivity through the URL extra, unlike
		// the media grid's ACTION_VIEW.
		Intent page = tap(screen, 1);
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("https://example.com/news/menu", page.getStringExtra("URL"));
	}

	@Test
	public void menuRowsShowTheFieldsOfTheirLayout() throws Exception {
		MenuActivity screen = openModule(MenuActivity.class, "14", "Menu", "Menus");
		// Rows 0 to 2 each use a different layout. Row 0 hides image, price and complement; row 1
		// shows only the image; row 2 shows all three.
		int[] shown = { View.GONE, View.VISIBLE, View.VISIBLE };
		int[] priced = { View.GONE, View.GONE, View.VISIBLE };
		for (int layout = 0; layout < 3; layout++) {
			View row = row(screen, layout);
			assertEquals(shown[layout], row.findViewById(R.id.imgMenu).getVisibility());
			assertEquals(priced[layout], row.findViewById(R.id.txtMenuPrice).getVisibility());
			assertEquals(priced[layout], row.findViewById(R.id.txtMenuComplement).getVisibility());
		}
		View steak = row(screen, 2);
		assertEquals("Steak frites", text(steak, R.id.txtMenuName));
		assertEquals("$14.50", text(steak, R.id.txtMenuPrice));
		// The description in a row of this layout is capped at four lines.
		assertEquals(4, ((TextView) steak.findViewById(R.id.txtMenuDescription)).getMaxLines());
		assertNotNull(((ImageView) steak.findViewById(R.id.imgMenu)).getDrawable());
	}

	@Test
	public void messagesAreMarkedReadOnceShown() throws Exception {
		// Messages open with an empty module ID. On the first visit row 0 is labelled New and row
		// 1 hides its link icon.
		UserNotificationsActivity screen = openModule(UserNotificationsActivity.class, "", "Messages", "UserNotifications");
		assertEquals("New", text(row(screen, 0), R.id.txtRead));
		assertEquals("Our summer fair opens on Saturday", text(row(screen, 0), R.id.txtMessage));
		assertEquals(View.GONE, row(screen, 1).findViewById(R.id.imgURL).getVisibility());
		assertEquals("https://example.com/fair", tap(screen, 0).getStringExtra("URL"));

		// Reopening shows row 0 without the New label, so the first visit stored a state for it.
		// The launcher then starts with Photo Grid at 0 and no Messages cell, as in LauncherTest
		// when every notification has a state.
		screen = openModule(UserNotificationsActivity.class, "", "Messages", "UserNotifications");
		assertEquals("", text(row(screen, 0), R.id.txtRead));
		GridView grid = (GridView) start(LauncherActivity.class, null).findViewById(R.id.gridview);
		assertEquals("Photo Grid", LauncherTest.caption(grid, 0));
	}

	@Test
	public void formPostsItsFieldsToTheServer() throws Exception {
		FormsActivity screen = openModule(FormsActivity.class, "15", "Feedback", "Forms");
		LinearLayout fields = (LinearLayout) screen.findViewById(R.id.lytFields);
		assertEquals(2, fields.getChildCount());
		// The first field's hint, Your name, is also the key its value is stored under in the
		// posted entry.
		assertEquals("Your name", ((EditText) fields.getChildAt(0)).getHint().toString());
		((EditText) fields.getChildAt(0)).setText("Ann");
		((EditText) fields.getChildAt(1)).setText("Lovely soup");
		screen.findViewById(R.id.btnSend).performClick();

		// The screen does not finish within the click. The test waits until it does before
		// checking the toast and the stored entry.
		waitUntil(screen::isFinishing);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("sent"));
		// Entries are read back filtered to ModuleID 15, each value keyed by its field's name.
		String entries = serverGet("FormEntries?ModuleID=15");
		assertTrue(entries.contains("\"Your name\":\"Ann\""));
		assertTrue(entries.contains("\"Comments\":\"Lovely soup\""));
	}
}
