package com.ellavex.a22ORIGINQs102291.Utilities;

import android.graphics.Bitmap;

/**
 * One menu row; menu_layout picks which fields the row shows.
 */
public class MenuItem {
	public String menu_layout;
	public String item_name;
	public String item_description;
	public String item_price;
	public String item_complement;
	/**
	 * At most 200 px on the longer side; null when missing.
	 */
	public Bitmap item_image;
}
