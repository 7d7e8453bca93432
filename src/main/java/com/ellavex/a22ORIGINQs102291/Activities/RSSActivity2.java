/*
 * Fetches the feed at the URL of the module's first row during the background load. It pulls the
 * channel title, image url and items with an XmlPullParser, and shows them through
 * RSSListViewAdapter along with the title and image. A tap opens the item's Link in
 * WebViewActivity under the feed's title. With no rows, nothing is fetched and the list stays
 * empty.
 */
package com.ellavex.a22ORIGINQs102291.Activities;

import android.content.Intent;
import android.util.Xml;
import android.widget.BaseAdapter;

import com.ellavex.a22ORIGINQs102291.Adapters.RSSListViewAdapter;
import com.ellavex.a22ORIGINQs102291.R;
import com.ellavex.a22ORIGINQs102291.Utilities.RSSItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * The RSS 2.0 feed at the module row's URL; a tap opens the item's link in WebViewActivity.
 */
public class RSSActivity2 extends ModuleActivity {
	private ArrayList<RSSItem> RSSItems = new ArrayList<RSSItem>();
	/**
	 * These start as empty strings, so the adapter gets "" when the feed lacks a title or image.
	 */
	private String FeedTitle = "";
	private String RSSImage = "";

	public RSSActivity2() {
		super(R.layout.module_list);
	}

	@Override
	protected void loadItems() {
		super.loadItems();
		if (mapSorting.size() > 0) {
			String feed = WS.getFeed(getRow(0).get("URL"));
			try {
				parseFeed(feed);
			} catch (Exception e) {
				// A feed that can't be read or parsed shows the items read up to there.
			}
		}
	}

	/**
	 * Reads the channel's title and image url, and each item's title, link, pubDate, description
	 * and enclosure url.
	 */
	private void parseFeed(String feed) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(feed));
		RSSItem item = null;
		// Only start tags matter here; nextText reads a text-only element's text and moves to its
		// end tag.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String tag = parser.getName();
			if (tag.equals("item")) {
				item = new RSSItem();
				RSSItems.add(item);
			} else if (item == null) {
				if (tag.equals("title") && FeedTitle.equals("")) {
					FeedTitle = parser.nextText();
				} else if (tag.equals("url")) {
					RSSImage = parser.nextText();
				}
			} else if (tag.equals("title")) {
				item.Title = parser.nextText();
			} else if (tag.equals("link")) {
				item.Link = parser.nextText();
			} else if (tag.equals("pubDate")) {
				item.PubDate = parser.nextText();
			} else if (tag.equals("description")) {
				item.Description = parser.nextText();
			} else if (tag.equals("enclosure")) {
				// An enclosure is an empty element, so its url comes from the attribute rather
				// than from nextText.
				item.ImageLink = parser.getAttributeValue(null, "url");
			}
		}
	}

	@Override
	protected BaseAdapter createAdapter() {
		RSSListViewAdapter adapter = new RSSListViewAdapter(context, RSSItems, FeedTitle, RSSImage);
		adapter.setPanelColor(theme.getContentPanelColor());
		adapter.setTitleColor(theme.getTitleTextColor());
		adapter.setTextColor(theme.getTextColor());
		return adapter;
	}

	@Override
	protected void onItemClick(int position) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("ModuleName", FeedTitle);
		intent.putExtra("URL", RSSItems.get(position).Link);
		startActivity(intent);
	}
}
