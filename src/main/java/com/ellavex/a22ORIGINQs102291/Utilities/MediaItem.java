package com.ellavex.a22ORIGINQs102291.Utilities;

import android.graphics.drawable.Drawable;

/**
 * One media row: name, description, the link it opens and its thumbnail.
 */
public class MediaItem {
	public String Name;
	public String Description;
	public String Link;
	/**
	 * Null when the row had no image or it failed to load.
	 */
	public Drawable ImageThumbnailDrawable;
}
