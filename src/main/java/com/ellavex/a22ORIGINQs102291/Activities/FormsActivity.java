/*
 * Builds the form after ModuleActivity's background load. showItems adds one EditText per loaded
 * row, hinted with the row's Name. Send gathers hint-to-text pairs and posts them off the UI
 * thread through SendTask, which then thanks the user and closes the screen.
 */
package com.ellavex.a22ORIGINQs102291.Activities;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ellavex.a22ORIGINQs102291.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A form: one field per row, named by the row's Name; Send posts the values to the server.
 */
public class FormsActivity extends ModuleActivity {
	/**
	 * The fields in row order; only showItems fills it, and the Send handler reads it.
	 */
	private ArrayList<EditText> mFields = new ArrayList<EditText>();

	public FormsActivity() {
		super(R.layout.module_form);
	}

	@Override
	protected void showItems() {
		LinearLayout lytFields = (LinearLayout) findViewById(R.id.lytFields);
		for (int Index = 0; Index < mapSorting.size(); Index++) {
			EditText field = new EditText(context);
			field.setHint(getRow(Index).get("Name"));
			field.setTextColor(theme.getTextColor());
			field.setHintTextColor(theme.getTextColor());
			lytFields.addView(field);
			mFields.add(field);
		}
		findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> values = new HashMap<String, String>();
				for (EditText field : mFields) {
					// The hint is the map key, so two rows with the same Name keep only the later
					// field's value.
					values.put(field.getHint().toString(), field.getText().toString());
				}
				SendTask send = new SendTask();
				send.execute(values);
			}
		});
	}

	private class SendTask extends AsyncTask<HashMap<String, String>, Void, Boolean> {
		@Override
		protected Boolean doInBackground(HashMap<String, String>... values) {
			// Runs on a worker thread, where the network wait belongs; postForm adds ModuleID, and
			// post adds AppID, to a copy of these values.
			WS.postForm(getIntent().getStringExtra("AppModuleID"), values[0]);
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Toast.makeText(context.getApplicationContext(), "Thank you, your form was sent.", Toast.LENGTH_LONG).show();
			// The form closes once the post has returned.
			finish();
			super.onPostExecute(result);
		}
	}
}
