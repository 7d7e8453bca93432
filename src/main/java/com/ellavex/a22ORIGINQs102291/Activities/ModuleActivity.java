package com.ellavex.a22ORIGINQs102291.Activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.ellavex.a22ORIGINQs102291.ActivityWMenu;
import com.ellavex.a22ORIGINQs102291.R;
import com.ellavex.a22ORIGINQs102291.Utilities.Theme;
import com.ellavex.a22ORIGINQs102291.Utilities.WebService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A module's screen: the themed nav bar over its content, with the module's rows loaded in the
 * background. A screen lists its rows in the AdapterView "items" unless it overrides showItems.
 */
public abstract class ModuleActivity extends ActivityWMenu {
	protected Context context;
	protected Theme theme;
	protected WebService WS;

	/**
	 * Rows keyed by the strings in mapSorting. Each load replaces both objects whole; it does not
	 * merge into them.
	 */
	protected HashMap<String, HashMap<String, String>> mMap = new HashMap<String, HashMap<String, String>>();
	/**
	 * Gives the display order. Position i maps to mMap key mapSorting.get(i).
	 */
	protected ArrayList<String> mapSorting = new ArrayList<String>();

	private int mLayout;

	protected ModuleActivity(int layout) {
		mLayout = layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(mLayout);
		context = this;
		WS = new WebService();

		findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goHome();
			}
		});

		LoadTask load = new LoadTask();
		// Every onCreate loads again, so Refresh (recreate) fetches fresh rows.
		load.execute();
	}

	/**
	 * Runs in the background: loads the module's rows, and whatever the screen builds from them.
	 */
	protected void loadItems() {
		// getMapSorting returns the keys of WS's latest table call. It must follow this call with
		// no other table call on WS in between.
		mMap = WS.getModuleItems(getIntent().getStringExtra("AppModuleID"));
		mapSorting = WS.getMapSorting();
	}

	/**
	 * The row at a position of the latest load.
	 */
	protected HashMap<String, String> getRow(int position) {
		// position must be under mapSorting.size(); callers loop only to that bound.
		return mMap.get(mapSorting.get(position));
	}

	/**
	 * The adapter of the items view, coloured from the theme.
	 */
	protected BaseAdapter createAdapter() {
		// A screen that keeps the default showItems must override this; setAdapter would get null
		// otherwise.
		return null;
	}

	protected void onItemClick(int position) {
	}

	/**
	 * Runs on the UI thread once loaded.
	 */
	@SuppressWarnings("unchecked")
	protected void showItems() {
		AdapterView<BaseAdapter> items = (AdapterView<BaseAdapter>) findViewById(R.id.items);
		items.setAdapter(createAdapter());
		items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ModuleActivity.this.onItemClick(position);
			}
		});
	}

	private class LoadTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... nothing) {
			// theme must exist before showItems runs, since createAdapter reads its colours.
			theme = new Theme(findViewById(R.id.lytRoot));
			theme.setPageTitle(getIntent().getStringExtra("ModuleName"));
			// Subclass loading runs here, off the UI thread. Network calls are allowed here; view
			// changes are not.
			loadItems();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the UI thread after doInBackground has returned, so everything loadItems
			// built is complete.
			showItems();
			theme.applyTheme();
			super.onPostExecute(result);
		}
	}
}
