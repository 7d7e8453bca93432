/*
 * Fetches JSON tables from ServiceURL with the app's AppID in the query and flattens each row into
 * string pairs. It records the row keys in mapSorting, so a caller can walk the rows in order
 * through getMapSorting after each table call; that list is per instance and replaced by every
 * getTable. Posts send form-encoded rows, and images and feeds are fetched as raw bytes relative
 * to the same base URL.
 */
package com.ellavex.a22ORIGINQs102291.Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.ellavex.a22ORIGINQs102291.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Talks to the content server at ServiceURL: each table comes back as rows keyed "0", "1", … in
 * the server's order, and any failure gives an empty map.
 */
public class WebService {
	private Context context = MyApplication.getAppContext();
	/**
	 * Replaced, not cleared, by each getTable, so a list handed out earlier keeps its keys.
	 */
	private ArrayList<String> mapSorting = new ArrayList<String>();

	public HashMap<String, HashMap<String, String>> getAppInfo() {
		return getTable("AppInfo", "");
	}

	public HashMap<String, HashMap<String, String>> getModules() {
		return getTable("Modules", "");
	}

	public HashMap<String, HashMap<String, String>> getNotifications() {
		return getTable("Notifications", "");
	}

	public HashMap<String, HashMap<String, String>> getModuleItems(String ModuleID) {
		// The ModuleID is URL-encoded, and a null one is sent as an empty value.
		return getTable("ModuleItems", "&ModuleID=" + encode(ModuleID));
	}

	/**
	 * The keys of the latest table call, in the server's order.
	 */
	public ArrayList<String> getMapSorting() {
		return mapSorting;
	}

	public void postAppLaunch() {
		HashMap<String, String> fields = new HashMap<String, String>();
		fields.put("Device", Build.MODEL);
		post("AppLaunch", fields);
	}

	public void postForm(String ModuleID, HashMap<String, String> fields) {
		// Copies the fields, so adding ModuleID and AppID leaves the caller's map unchanged.
		HashMap<String, String> entry = new HashMap<String, String>(fields);
		entry.put("ModuleID", ModuleID);
		post("FormEntries", entry);
	}

	/**
	 * The text of a feed, or null on a failure.
	 */
	public String getFeed(String URL) {
		try {
			return new String(read(URL), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	public Drawable getImage(String name) {
		Bitmap bmp = getImageBMP(name, false, 0);
		return (bmp == null) ? null : new BitmapDrawable(context.getResources(), bmp);
	}

	/**
	 * With scale, the bitmap is scaled down so its longer side is at most size pixels; null for ""
	 * or a failure.
	 */
	public Bitmap getImageBMP(String name, boolean scale, int size) {
		try {
			byte[] data = read(name);
			Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
			// E.g. size 200 on a 1000×500 bitmap gives ratio 0.2, so it becomes 200×100; with
			// scale false the ratio is never applied.
			float ratio = (float) size / Math.max(bmp.getWidth(), bmp.getHeight());
			if (scale && ratio < 1) {
				bmp = Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * ratio), Math.round(bmp.getHeight() * ratio), true);
			}
			return bmp;
		} catch (Exception e) {
			return null;
		}
	}

	private HashMap<String, HashMap<String, String>> getTable(String Table, String query) {
		HashMap<String, HashMap<String, String>> map = new HashMap<String, HashMap<String, String>>();
		mapSorting = new ArrayList<String>();
		try {
			// The query always starts with AppID, so extra parameters such as ModuleID join with
			// an ampersand; getString below turns numbers and booleans into text.
			JSONArray rows = new JSONArray(new String(read(Table + "?AppID=" + encode(context.getString(R.string.AppID)) + query), StandardCharsets.UTF_8));
			for (int Index = 0; Index < rows.length(); Index++) {
				JSONObject row = rows.getJSONObject(Index);
				HashMap<String, String> val = new HashMap<String, String>();
				for (Iterator<String> keys = row.keys(); keys.hasNext();) {
					String key = keys.next();
					val.put(key, row.getString(key));
				}
				// The key is the row's index as a string, e.g. "0", "1", so mapSorting follows the
				// array's order.
				map.put(String.valueOf(Index), val);
				mapSorting.add(String.valueOf(Index));
			}
		} catch (Exception e) {
			// Clearing both drops rows read before the failure, so a caller gets a whole table or
			// an empty one.
			map.clear();
			mapSorting.clear();
		}
		return map;
	}

	/**
	 * Appends a row of form-encoded fields, with the AppID, to the server's table.
	 */
	private void post(String Table, HashMap<String, String> fields) {
		// Writes AppID into the given map itself; both callers pass maps they built for this call.
		fields.put("AppID", context.getString(R.string.AppID));
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			// Each key and value is URL-encoded and the pairs are joined by "&"; e.g. a value "a
			// b" is sent as "a+b".
			body.append(body.length() == 0 ? "" : "&").append(encode(field.getKey())).append('=').append(encode(field.getValue()));
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) url(Table).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
			// Waits for the server's reply, so the request has finished before the connection is
			// dropped.
			connection.getResponseCode();
			connection.disconnect();
		} catch (Exception e) {
			// The post is best effort: the launcher goes on without it.
		}
	}

	private URL url(String name) throws Exception {
		// The name is resolved as a relative reference: with a base ending in "/" it is appended,
		// while a full URL such as a feed or image link replaces the base.
		return new URL(new URL(context.getString(R.string.ServiceURL)), name);
	}

	private byte[] read(String name) throws Exception {
		// The stream is closed in finally even when the read fails.
		InputStream in = url(name).openStream();
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	private static String encode(String value) {
		// A null value becomes an empty one instead of throwing.
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}
}
