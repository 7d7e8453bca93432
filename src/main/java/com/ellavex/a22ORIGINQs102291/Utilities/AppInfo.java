package com.ellavex.a22ORIGINQs102291.Utilities;

/**
 * One of the user's apps: its name, status and icon file.
 */
public class AppInfo {
	/**
	 * Each field holds the server's text as sent.
	 */
	public String Name;
	public String Status;
	public String AppIcon;
}
