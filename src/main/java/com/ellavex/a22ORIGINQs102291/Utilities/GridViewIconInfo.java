package com.ellavex.a22ORIGINQs102291.Utilities;

import android.graphics.drawable.Drawable;

/**
 * One grid cell: its icon and caption.
 */
public class GridViewIconInfo {
	/**
	 * Null when the thumbnail failed to load.
	 */
	public Drawable IconImage;
	public String IconText;
}
