/*
 * Adds nothing to TextView beyond the two constructors that code and layout inflation use.
 */
package com.drarotra.mediapro.lockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the settings screen.
 */
public class TextViewIos extends TextView {

	public TextViewIos(Context context) {
		super(context);
	}

	public TextViewIos(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
