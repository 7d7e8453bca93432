/*
 * Loads each module row into a MediaItem on the background thread, keyed by its position in the
 * server's order, then shows them through a themed MediaListViewAdapter. A tap starts an
 * ACTION_VIEW intent on the row's Link, so the Link's scheme picks the app that opens it.
 */
package com.ellavex.a22ORIGINQs102291.Activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.BaseAdapter;

import com.ellavex.a22ORIGINQs102291.Adapters.MediaListViewAdapter;
import com.ellavex.a22ORIGINQs102291.R;
import com.ellavex.a22ORIGINQs102291.Utilities.MediaItem;

import java.util.HashMap;

/**
 * A module's rows as media items (Name, Description, Image) in a list; a tap opens the row's Link.
 */
public class MediaListActivity extends ModuleActivity {
	/**
	 * Keyed by position, so a list position maps straight to its item.
	 */
	protected HashMap<Integer, MediaItem> mItems = new HashMap<Integer, MediaItem>();

	public MediaListActivity() {
		super(R.layout.module_list);
	}

	protected MediaListActivity(int layout) {
		super(layout);
	}

	@Override
	protected void loadItems() {
		super.loadItems();
		for (int Index = 0; Index < mapSorting.size(); Index++) {
			HashMap<String, String> val = getRow(Index);
			MediaItem item = new MediaItem();
			item.Name = val.get("Name");
			item.Description = val.get("Description");
			item.Link = val.get("Link");
			// The thumbnail is downloaded here, on the load thread; a missing or failed image
			// leaves it null.
			item.ImageThumbnailDrawable = WS.getImage(val.get("Image"));
			mItems.put(Index, item);
		}
	}

	@Override
	protected BaseAdapter createAdapter() {
		MediaListViewAdapter adapter = new MediaListViewAdapter(context, mItems);
		adapter.setPanelColor(theme.getContentPanelColor());
		adapter.setTitleColor(theme.getTitleTextColor());
		adapter.setTextColor(theme.getTextColor());
		return adapter;
	}

	@Override
	protected void onItemClick(int position) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mItems.get(position).Link)));
	}
}
