/*
 * Shows a grid of app modules that a web service lists, and opens the chosen one through an
 * interstitial screen. onCreate shows a progress dialog and starts two background tasks: one posts
 * an app-launch call, the other loads notifications and modules. The loader fills two maps keyed
 * by grid position: one holds the icons the adapter draws, the other holds the module data the
 * click listener reads. It can also put a "Messages" cell first when some notification has no
 * saved state. A module type is turned into a target activity class in launchModuleActivity, which
 * the grid clicks and the options menu both use.
 */
package com.ellavex.a22ORIGINQs102291;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ellavex.a22ORIGINQs102291.Activities.ContactActivity;
import com.ellavex.a22ORIGINQs102291.Activities.CouponActivity;
import com.ellavex.a22ORIGINQs102291.Activities.DiscographyActivity;
import com.ellavex.a22ORIGINQs102291.Activities.EventsActivity;
import com.ellavex.a22ORIGINQs102291.Activities.FormsActivity;
import com.ellavex.a22ORIGINQs102291.Activities.InterstitialActivity;
import com.ellavex.a22ORIGINQs102291.Activities.Media2ColumnActivity;
import com.ellavex.a22ORIGINQs102291.Activities.MediaCoverFlowActivity;
import com.ellavex.a22ORIGINQs102291.Activities.MediaGridActivity;
import com.ellavex.a22ORIGINQs102291.Activities.MediaListActivity;
import com.ellavex.a22ORIGINQs102291.Activities.MenuActivity;
import com.ellavex.a22ORIGINQs102291.Activities.RSSActivity2;
import com.ellavex.a22ORIGINQs102291.Activities.SocialLinksActivity;
import com.ellavex.a22ORIGINQs102291.Activities.UserNotificationsActivity;
import com.ellavex.a22ORIGINQs102291.Activities.WebViewActivity;
import com.ellavex.a22ORIGINQs102291.Adapters.MediaGridViewImageAdapter;
import com.ellavex.a22ORIGINQs102291.Utilities.DialogProgress;
import com.ellavex.a22ORIGINQs102291.Utilities.GridViewIconInfo;
import com.ellavex.a22ORIGINQs102291.Utilities.Preferences;
import com.ellavex.a22ORIGINQs102291.Utilities.Theme;
import com.ellavex.a22ORIGINQs102291.Utilities.WebService;

import java.util.ArrayList;
import java.util.HashMap;

public class LauncherActivity extends ActivityWMenu {
	/**
	 * Menu.FIRST is 1, so this ID is 3.
	 */
	private static final int MESSAGES_MENU_ID = Menu.FIRST + 2;
	
	private Preferences mPrefs;
	private GridView gridview;
	private LinearLayout lytNav;
	private Theme theme;
	private DialogProgress progress;

	private WebService WS_AppLaunch;
	private WebService WS;

	private HashMap<String, HashMap<String, String>> mMap = new HashMap<String, HashMap<String, String>>();
	private HashMap<String, HashMap<String, String>> mMapModules = new HashMap<String, HashMap<String, String>>();

	/**
	 * Grid cell icons keyed by grid position, from 0 up. The adapter is built from this map, so
	 * each key must match the same key in mMapModuleInfo.
	 */
	private HashMap<Integer, GridViewIconInfo> mMapGridCells = new HashMap<Integer, GridViewIconInfo>();
	/**
	 * Module data keyed by the same grid positions as mMapGridCells. The click listener looks up
	 * the tapped position here.
	 */
	private HashMap<Integer, ModuleInfo> mMapModuleInfo = new HashMap<Integer, ModuleInfo>();

	private	String AdURL = "";
	
	private Context context;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requesting to turn the title OFF
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

        setContentView(R.layout.launcher);
        gridview     = (GridView)findViewById(R.id.gridview);
		lytNav       = (LinearLayout)findViewById(R.id.lytNav);
		lytNav.setVisibility(LinearLayout.GONE);
        mPrefs       = new Preferences();
		context		 = this;
        
        // The position is used straight as the key, which holds only because both maps are filled
        // and shifted together in RunWebServiceTask.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ModuleInfo module = mMapModuleInfo.get(position);
				launchModuleActivity(module);
			}
		});
        
        // The dialog is shown before the tasks start. Only RunWebServiceTask.onPostExecute
        // dismisses it.
        progress = new DialogProgress(this);
        progress.setShowProgress(true);
		progress.show();

        WS = new WebService();
		WS_AppLaunch = new WebService();

		// Wrapping the AppLaunch in and asynktask so the application doesn't lock up
		RunAppLaunchTask runAppLaunch = new RunAppLaunchTask();
		runAppLaunch.execute();

  		RunWebServiceTask RunWS = new RunWebServiceTask();
		RunWS.execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case MESSAGES_MENU_ID: {
				ModuleInfo module = new ModuleInfo();
				module.Title = "Messages";
				module.ModuleType = "UserNotifications";
				launchModuleActivity(module);
				break;
			}
			default: {
				result = super.onOptionsItemSelected(item);
			}
		}
		return result;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The item is added only when the menu holds exactly three items. Once it is added the
		// size becomes four, so later calls do not add it again.
		if(menu.size() == 3) {
			menu.add(0, MESSAGES_MENU_ID, 0, "View All Messages").setIcon(R.drawable.messages);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Fire-and-forget call: the result is always true and onPostExecute does nothing with it.
	 */
	private class RunAppLaunchTask extends AsyncTask<Void, Void, Boolean> {
	     @Override
	     protected Boolean doInBackground(Void... nothing) {
			WS_AppLaunch.postAppLaunch();
			return true;
	     }
	     
	     @Override
	     protected void onPostExecute(Boolean result) {
	    	 super.onPostExecute(result);
	     }
	}

	private class RunWebServiceTask extends AsyncTask<Void, Object, Boolean> {
		int progressValue = 0;
		int progressMax = 0;
		String progressText;
		/**
		 * Set when at least one notification has no stored state in Preferences.
		 */
		boolean showNotificationModule = false;
		/**
		 * Never changed in this class, so the Messages cell always goes to position 0.
		 */
		boolean putNotificatonFront = true;
		ModuleInfo NotificationModule;
		GridViewIconInfo NotificationIcon;
		
		@Override
		protected Boolean doInBackground(Void... nothing) {
			Boolean result = true;
			
			// Setting the Theme
		 	theme = new Theme(findViewById(R.id.lytRoot)); 
			theme.setShowHome(false);
			theme.setPageTitle(getString(R.string.AppName));

			mMap = WS.getNotifications();
				 ArrayList<String> mapSorting = WS.getMapSorting() ;
				 int Size = mapSorting.size();
	
				 if (mMap.size() > 0) {		 
					 mPrefs.loadNotifications();
	
					 // One notification with no state is enough to set the flag. The loop does not
					 // stop early, and it sets nothing back to false.
					 for(int Index=0;Index<Size;Index++){ 
						 String NotificationID   = mMap.get(mapSorting.get(Index)).get("NotificationID");
						 if (mPrefs.getNotificationState(NotificationID) == null) {
							 showNotificationModule = true;
						 }
					 }
				 }


			mMapModules = WS.getModules();
				 // getMapSorting is read again right after getModules, so the keys walked below
				 // are those returned after that call, not the notification order.
				 mapSorting = WS.getMapSorting() ;

				 // An empty module list makes the task return false, which sends onPostExecute to
				 // criticalError and closes the activity.
				 if (mMapModules.size() < 1) {
					 result = false;
				 } else {
					 progressMax = mMapModules.size();
					 progress.setProgMax(progressMax);
					 Size = mapSorting.size();
					 for(int Index=0; Index<Size; Index++){
						 HashMap<String, String> val = mMapModules.get(mapSorting.get(Index));
						 ModuleInfo module = new ModuleInfo();
						 module.ModuleID       = val.get("ModuleID");
						 module.ModuleType     = val.get("ModuleType");
						 module.IconImage      = val.get("IconImage");
						 module.TabPosition    = val.get("TabPosition");
						 module.Title          = val.get("Title");
						 module.ViwControler   = val.get("ViewControler");

						 progressText  = "Downloading item \n [" + (Index+1) + " of " + progressMax + "]";
						 progressValue = Index+1;
						 // publishProgress hands this text and value to onProgressUpdate on the UI
						 // thread, so a later item cannot overwrite them before they are shown.
						 publishProgress(progressText, progressValue);

						GridViewIconInfo icon = new GridViewIconInfo();
						// Each icon image is fetched one by one inside the loop, which is why the
						// progress text counts items.
						icon.IconImage = WS.getImage(val.get("IconImage"));
						icon.IconText = val.get("Title");
						// The loop index is the grid position, so cells follow the mapSorting
						// order.
						mMapGridCells.put(Index, icon);

						mMapModuleInfo.put(Index, module);
					 }	 

					 if (showNotificationModule) {
						 NotificationModule = new ModuleInfo();
						 NotificationModule.ModuleType = "UserNotifications";
						 NotificationModule.Title      = "Messages";

						 // grab the drawable resources.
						 Resources res = context.getResources();

						 NotificationIcon = new GridViewIconInfo();
						 NotificationIcon.IconImage = res.getDrawable(R.drawable.message);
						 NotificationIcon.IconText = "Messages";

						 // The branch that appends the Messages cell at index Size is never taken
						 // while putNotificatonFront stays true.
						 if (!putNotificatonFront) {
							 mMapGridCells.put(Size, NotificationIcon);
							 mMapModuleInfo.put(Size, NotificationModule);
						 } else {
							 // Each entry moves up one slot, walking down from the top so no entry
							 // is overwritten before it moves. With Size 3, entries 2, 1, 0 go to
							 // 3, 2, 1, and slot 0 is then free for Messages.
							 for(int Index = Size-1; Index >= 0; Index--){
								 GridViewIconInfo icon = mMapGridCells.get(Index);
								 ModuleInfo module = mMapModuleInfo.get(Index);
								 mMapGridCells.put(Index+1, icon);
								 mMapModuleInfo.put(Index+1, module);
							 }	 
	    					 mMapGridCells.put(0, NotificationIcon);
	    					 mMapModuleInfo.put(0, NotificationModule);
						 }
					 }
				 }
			return result;
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			// values[0] is the text and values[1] is the position count, in the order passed to
			// publishProgress.
			progress.setText((String) values[0]);
			progress.setProgValue((Integer) values[1]);
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Boolean result) {
    		// Runs on the UI thread. The dialog is dismissed on both success and failure.
    		progress.dismiss();
			if (result) {
				gridview.setBackgroundDrawable(null);
				// The adapter reads mMapGridCells, including any shifted Messages cell at position
				// 0.
				MediaGridViewImageAdapter gvIA = new MediaGridViewImageAdapter(context, mMapGridCells);
				gvIA.setPanelColor(theme.getTitlePanelColor());
				gvIA.setTextColor(theme.getTextColor());
				gvIA.setTitleColor(theme.getTitleTextColor());
				gridview.setAdapter(gvIA);
				theme.applyTheme();
			} else {
				criticalError();
			}
			super.onPostExecute(result);
		}
	}
	
	private void criticalError() {
		Toast toast;
		// The toast uses the application context so it still shows after finish() closes this
		// activity.
		toast = Toast.makeText(context.getApplicationContext(), "An Error has occured!\nYou may need to turn on your Data connection or WIFI.\nPlease try again later.", Toast.LENGTH_LONG);
		toast.show();
		finish();
	}
	
	/**
	 * Returns false and starts nothing when the type matches no known module. Otherwise it starts
	 * InterstitialActivity and returns true, passing the target class name so that screen can open
	 * the module.
	 */
	private boolean launchModuleActivity(ModuleInfo module) {
		 String AppModuleID      = module.ModuleID;
		 String ModuleName       = module.Title;
		 String ModuleType       = module.ModuleType;
		
	     Class<?> 		ModuleClass;
		 Bundle 		b = new Bundle();

		 // equals is called on ModuleType, so the type must not be null here.
		 if (module.ModuleType.equals("Contact")) {
  	    	ModuleClass = ContactActivity.class;
		 } else if (module.ModuleType.equals("URL")) {
  	    	ModuleClass = WebViewActivity.class;
	    	// URL and Contents both open WebViewActivity with loadFromWS set. The other types only
	    	// get the common extras added below.
	    	b.putBoolean("loadFromWS", true);
		 } else if (module.ModuleType.equals("SocialLinks")) {
  	    	ModuleClass = SocialLinksActivity.class;
		 } else if (module.ModuleType.equals("Contents")) {
  	    	ModuleClass = WebViewActivity.class;
	    	b.putBoolean("loadFromWS", true);
		 } else if (module.ModuleType.equals("RSS")) {
  	    	ModuleClass = RSSActivity2.class;
		 } else if (module.ModuleType.equals("Coupon")) {
  	    	ModuleClass = CouponActivity.class;
		 } else if (module.ModuleType.equals("SoundBoard")) {
  	    	ModuleClass = MediaGridActivity.class;
		 } else if (module.ModuleType.equals("Forms")) {
  	    	ModuleClass = FormsActivity.class;
		 } else if (module.ModuleType.equals("Events")) {
  	    	ModuleClass = EventsActivity.class;
		 } else if (module.ModuleType.equals("Discography")) {
  	    	ModuleClass = DiscographyActivity.class;
		 } else if (module.ModuleType.equals("PhotosCoverFlow") || module.ModuleType.equals("VideosCoverFlow")) {
	    	ModuleClass = MediaCoverFlowActivity.class;
		 } else if (module.ModuleType.equals("PhotosGrid") || module.ModuleType.equals("VideosGrid")) {
	    	ModuleClass = MediaGridActivity.class;
		 } else if (module.ModuleType.equals("Photos2Column") || module.ModuleType.equals("Videos2Column")) {
	    	ModuleClass = Media2ColumnActivity.class;
		 } else if (module.ModuleType.equals("PhotosList") || module.ModuleType.equals("VideosList")) {
	    	ModuleClass = MediaListActivity.class;
		 } else if (module.ModuleType.equals("Menus")) {
  	    	ModuleClass = MenuActivity.class;
		 } else if (module.ModuleType.equals("UserNotifications")) {
  	    	ModuleClass = UserNotificationsActivity.class;
		 } else {
			 return false;
		 }

		Intent intent = new Intent(this, InterstitialActivity.class);
		b.putString("AppModuleID", AppModuleID);
    	b.putString("ModuleName", ModuleName);
    	b.putString("ModuleType", ModuleType);
    	// The class travels by name as a String.
    	b.putString("ModuleClass", ModuleClass.getName());
    	// The ad flag is always false from this launcher, whatever AdURL holds.
    	b.putBoolean("diplayAd", false);
    	b.putString("AdURL", AdURL);
    	intent.putExtras(b);
    	startActivity(intent);
        return true;
	}

	/**
	 * Plain holder for one module's fields as read from the web service map. Every field defaults
	 * to empty, so the Messages module built from the menu carries an empty ModuleID.
	 */
	private class ModuleInfo {
		 public String ModuleType   = "";
		 public String ModuleID     = "";
		 public String TabPosition  = "";
		 public String Title        = "";
		 public String ViwControler = "";
		 public String IconImage    = "";
		 public Integer Position    = 0;
	}	
}
