/*
 * Draws the text through a horizontal gradient that runs text colour, white, text colour. The
 * gradient is rebuilt from bandPosition on every draw.
 */
package com.drarotra.mediapro.lockscreen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text with a light band drawn across it; the band's place runs from 0 (left of the text) to 1
 * (right of it).
 */
public class ShimmerTextView extends TextView {

	private float bandPosition;

	public ShimmerTextView(Context context) {
		super(context);
	}

	public ShimmerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBandPosition(float position) {
		bandPosition = position;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = getCurrentTextColor();
		float width = getWidth();
		// centre = -w/2 + 2wp, so p = 0 puts the white peak at -w/2, p = 0.5 puts it at w/2 (the
		// middle), and p = 1 puts it at 1.5w. The band is one view width wide.
		float centre = -width / 2 + bandPosition * 2 * width;
		// CLAMP paints the text colour beyond both ends, so only the band region is lightened.
		getPaint().setShader(new LinearGradient(centre - width / 2, 0, centre + width / 2, 0,
				new int[] { color, Color.WHITE, color }, null, Shader.TileMode.CLAMP));
		// The shader is set before super.onDraw so the text is drawn with it.
		super.onDraw(canvas);
	}
}
