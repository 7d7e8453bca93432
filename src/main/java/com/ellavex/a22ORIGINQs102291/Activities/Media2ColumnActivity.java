/*
 * Sets the inherited grid to two columns before MediaGridActivity attaches its adapter and click
 * handler.
 */
package com.ellavex.a22ORIGINQs102291.Activities;

import android.widget.GridView;

import com.ellavex.a22ORIGINQs102291.R;

/**
 * The media grid in two columns.
 */
public class Media2ColumnActivity extends MediaGridActivity {
	@Override
	protected void showItems() {
		((GridView) findViewById(R.id.items)).setNumColumns(2);
		super.showItems();
	}
}
