/*
 * Loads the app's notifications instead of module items and pairs each with its saved read state
 * from Preferences. It lists them through a themed adapter, then marks every one read and saves,
 * so a notification counts as unread only the first time it appears here. A tap opens a non-empty
 * Link in WebViewActivity.
 */
package com.ellavex.a22ORIGINQs102291.Activities;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.ellavex.a22ORIGINQs102291.Adapters.UserNotificationsListViewAdapter;
import com.ellavex.a22ORIGINQs102291.R;
import com.ellavex.a22ORIGINQs102291.Utilities.Preferences;
import com.ellavex.a22ORIGINQs102291.Utilities.UserNotification;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's notifications, marked unread until shown here once; a tap on one with a Link opens it
 * in WebViewActivity.
 */
public class UserNotificationsActivity extends ModuleActivity {
	private ArrayList<UserNotification> Notifications = new ArrayList<UserNotification>();
	/**
	 * Built with the activity, after MyApplication.onCreate has stored the context it reads.
	 */
	private Preferences mPrefs = new Preferences();

	public UserNotificationsActivity() {
		super(R.layout.module_list);
	}

	@Override
	protected void loadItems() {
		// Replaces the base loadItems, so no ModuleID is used; getMapSorting must follow
		// getNotifications, since it returns the keys of the latest table call.
		mMap = WS.getNotifications();
		mapSorting = WS.getMapSorting();
		mPrefs.loadNotifications();
		for (int Index = 0; Index < mapSorting.size(); Index++) {
			HashMap<String, String> val = getRow(Index);
			UserNotification item = new UserNotification();
			item.NotificationID = val.get("NotificationID");
			item.AppID = val.get("AppID");
			item.Message = val.get("Message");
			item.Link = val.get("Link");
			item.InsertDate = val.get("InsertDate");
			item.ShowDate = val.get("ShowDate");
			item.CouponID = val.get("CouponID");
			item.CouponModuleID = val.get("CouponModuleID");
			// Null for a notification never seen here before, "r" once it has been shown.
			item.Read = mPrefs.getNotificationState(item.NotificationID);
			Notifications.add(item);
		}
	}

	@Override
	protected BaseAdapter createAdapter() {
		UserNotificationsListViewAdapter adapter = new UserNotificationsListViewAdapter(context, Notifications);
		adapter.setPanelColor(theme.getContentPanelColor());
		adapter.setTitleColor(theme.getTitleTextColor());
		adapter.setTextColor(theme.getTextColor());
		return adapter;
	}

	@Override
	protected void showItems() {
		// The items already hold the states read at load, so marking them read below only changes
		// what later visits see.
		super.showItems();
		for (UserNotification item : Notifications) {
			mPrefs.setNotificationState(item.NotificationID, "r");
		}
		// Every state in memory is written, including ones loaded earlier that are not in this
		// list.
		mPrefs.saveNotifications();
	}

	@Override
	protected void onItemClick(int position) {
		UserNotification item = Notifications.get(position);
		if (!item.Link.equals("")) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("ModuleName", getIntent().getStringExtra("ModuleName"));
			intent.putExtra("URL", item.Link);
			startActivity(intent);
		}
	}
}
