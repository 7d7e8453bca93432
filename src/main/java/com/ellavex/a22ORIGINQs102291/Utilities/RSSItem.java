package com.ellavex.a22ORIGINQs102291.Utilities;

/**
 * One item of an RSS feed; every field starts as an empty string.
 */
public class RSSItem {
	public String Title = "";
	public String PubDate = "";
	public String Description = "";
	public String Link = "";
	/**
	 * An enclosure without a url attribute sets this to null.
	 */
	public String ImageLink = "";
}
