/*
 * Reads each module row into a MenuItem on the background thread, with its image downloaded and
 * scaled. It lists them in server order through a themed MenuListViewAdapter. The base class's
 * empty onItemClick leaves taps without effect.
 */
package com.ellavex.a22ORIGINQs102291.Activities;

import android.widget.BaseAdapter;

import com.ellavex.a22ORIGINQs102291.Adapters.MenuListViewAdapter;
import com.ellavex.a22ORIGINQs102291.R;
import com.ellavex.a22ORIGINQs102291.Utilities.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A menu: each row's menu_layout picks the fields it shows.
 */
public class MenuActivity extends ModuleActivity {
	/**
	 * loadItems fills this in row order before the adapter reads it.
	 */
	private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

	public MenuActivity() {
		super(R.layout.module_list);
	}

	@Override
	protected void loadItems() {
		super.loadItems();
		for (int Index = 0; Index < mapSorting.size(); Index++) {
			HashMap<String, String> val = getRow(Index);
			MenuItem item = new MenuItem();
			item.menu_layout = val.get("menu_layout");
			item.item_name = val.get("item_name");
			item.item_description = val.get("item_description");
			item.item_price = val.get("item_price");
			item.item_complement = val.get("item_complement");
			// Scaled so the longer side is at most 200 pixels; e.g. an 800×400 image gives ratio
			// 0.25 and becomes 200×100, while a smaller one is kept as is.
			item.item_image = WS.getImageBMP(val.get("item_image"), true, 200);
			menuItems.add(item);
		}
	}

	@Override
	protected BaseAdapter createAdapter() {
		MenuListViewAdapter adapter = new MenuListViewAdapter(context, menuItems);
		adapter.setPanelColor(theme.getContentPanelColor());
		adapter.setTitleColor(theme.getTitleTextColor());
		adapter.setTextColor(theme.getTextColor());
		return adapter;
	}
}
