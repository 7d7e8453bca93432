/*
 * Turns the media items that MediaListActivity loads into GridViewIconInfo cells (thumbnail and
 * name) keyed by position, and hands them to a themed grid adapter. Loading, and the tap that
 * opens a row's Link, come unchanged from the list.
 */
package com.ellavex.a22ORIGINQs102291.Activities;

import android.widget.BaseAdapter;

import com.ellavex.a22ORIGINQs102291.Adapters.MediaGridViewImageAdapter;
import com.ellavex.a22ORIGINQs102291.R;
import com.ellavex.a22ORIGINQs102291.Utilities.GridViewIconInfo;

import java.util.HashMap;

/**
 * The media rows as a grid of image and caption; a tap opens the row's Link.
 */
public class MediaGridActivity extends MediaListActivity {
	public MediaGridActivity() {
		super(R.layout.module_grid);
	}

	/**
	 * Lets subclasses such as MediaCoverFlowActivity swap in another layout that still holds the
	 * items view.
	 */
	protected MediaGridActivity(int layout) {
		super(layout);
	}

	@Override
	protected BaseAdapter createAdapter() {
		HashMap<Integer, GridViewIconInfo> cells = new HashMap<Integer, GridViewIconInfo>();
		for (int Index = 0; Index < mItems.size(); Index++) {
			GridViewIconInfo icon = new GridViewIconInfo();
			icon.IconImage = mItems.get(Index).ImageThumbnailDrawable;
			icon.IconText = mItems.get(Index).Name;
			cells.put(Index, icon);
		}
		MediaGridViewImageAdapter adapter = new MediaGridViewImageAdapter(context, cells);
		adapter.setPanelColor(theme.getContentPanelColor());
		adapter.setTitleColor(theme.getTitleTextColor());
		adapter.setTextColor(theme.getTextColor());
		return adapter;
	}
}
