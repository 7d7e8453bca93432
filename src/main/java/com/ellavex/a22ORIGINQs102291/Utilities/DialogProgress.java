/*
 * Wraps the dialog_progress layout in a titleless dialog: the constructor looks up the text and
 * the bar once, and the setters change them.
 */
package com.ellavex.a22ORIGINQs102291.Utilities;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellavex.a22ORIGINQs102291.R;

/**
 * A dialog with a text and a horizontal progress bar.
 */
public class DialogProgress extends Dialog {
	private TextView txtProgress;
	private ProgressBar prgProgress;

	public DialogProgress(Context context) {
		super(context);
		// Must come before setContentView, or the window rejects the feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_progress);
		txtProgress = (TextView) findViewById(R.id.txtProgress);
		prgProgress = (ProgressBar) findViewById(R.id.prgProgress);
	}

	public void setShowProgress(boolean showProgress) {
		// GONE rather than INVISIBLE, so the hidden bar takes no room and the text alone sizes the
		// dialog.
		prgProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
	}

	public void setText(String text) {
		txtProgress.setText(text);
	}

	public void setProgMax(int max) {
		prgProgress.setMax(max);
	}

	public void setProgValue(int value) {
		prgProgress.setProgress(value);
	}
}
