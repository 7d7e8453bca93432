/*
 * Clips each drawing to a rounded rectangle the size of the view before ImageView draws the image.
 */
package com.ellavex.a22ORIGINQs102291.Utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn with rounded corners.
 */
public class ImageViewRounded extends ImageView {
	private Path path = new Path();

	public ImageViewRounded(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The corner radius is an eighth of the shorter side; e.g. a 160×80 view gets 10-pixel
		// corners.
		float radius = Math.min(getWidth(), getHeight()) / 8f;
		// The path is reused, so it is cleared to drop the rectangle of an earlier size.
		path.reset();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
