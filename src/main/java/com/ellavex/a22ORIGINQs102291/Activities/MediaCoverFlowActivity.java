package com.ellavex.a22ORIGINQs102291.Activities;

import com.ellavex.a22ORIGINQs102291.R;

/**
 * The media grid's cells in one horizontal Gallery.
 */
public class MediaCoverFlowActivity extends MediaGridActivity {
	public MediaCoverFlowActivity() {
		// This layout must still hold the AdapterView with id items, which showItems fills.
		super(R.layout.module_gallery);
	}
}
