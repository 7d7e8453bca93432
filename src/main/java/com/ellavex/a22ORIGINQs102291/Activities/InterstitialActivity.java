package com.ellavex.a22ORIGINQs102291.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stands between the launcher and a module: starts the class named by the extra ModuleClass with
 * the same extras, then finishes. The launcher sends diplayAd false, so no ad is shown.
 */
public class InterstitialActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A copy of the incoming intent keeps every extra, such as AppModuleID and ModuleName, for
		// the module.
		Intent intent = new Intent(getIntent());
		intent.setClassName(this, getIntent().getStringExtra("ModuleClass"));
		startActivity(intent);
		// Finishing here means Back from the module skips this screen.
		finish();
	}
}
