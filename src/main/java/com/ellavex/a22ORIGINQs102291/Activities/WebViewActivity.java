package com.ellavex.a22ORIGINQs102291.Activities;

import android.webkit.WebView;

import com.ellavex.a22ORIGINQs102291.R;

import java.util.HashMap;

/**
 * A web page: with loadFromWS, the module's first row (a URL module's URL, a Contents module's
 * HTML); without it, the extra URL.
 */
public class WebViewActivity extends ModuleActivity {
	public WebViewActivity() {
		super(R.layout.module_web);
	}

	private boolean isLoadFromWS() {
		return getIntent().getBooleanExtra("loadFromWS", false);
	}

	@Override
	protected void loadItems() {
		// Without loadFromWS, no rows are fetched; showItems uses the extra URL.
		if (isLoadFromWS()) {
			super.loadItems();
		}
	}

	@Override
	protected void showItems() {
		WebView webview = (WebView) findViewById(R.id.webview);
		if (!isLoadFromWS()) {
			webview.loadUrl(getIntent().getStringExtra("URL"));
		} else if (mapSorting.size() > 0) {
			HashMap<String, String> row = getRow(0);
			if ("Contents".equals(getIntent().getStringExtra("ModuleType"))) {
				// ServiceURL is the base, so relative links and images in the HTML resolve against
				// the server.
				webview.loadDataWithBaseURL(getString(R.string.ServiceURL), row.get("HTML"), "text/html", "UTF-8", null);
			} else {
				webview.loadUrl(row.get("URL"));
			}
		}
	}
}
