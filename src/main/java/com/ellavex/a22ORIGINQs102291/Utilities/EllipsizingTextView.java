package com.ellavex.a22ORIGINQs102291.Utilities;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that ends text cut off by its maxLines with an ellipsis.
 */
public class EllipsizingTextView extends TextView {
	public EllipsizingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set in code, so layouts using this view need no ellipsize attribute.
		setEllipsize(TextUtils.TruncateAt.END);
	}
}
