/*
 * A plain Button subclass with the constructors for code and for XML inflation; it adds no
 * behaviour.
 */
package com.drarotra.mediapro.lockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button of the settings dialogs.
 */
public class ButtonIos extends Button {

	public ButtonIos(Context context) {
		super(context);
	}

	public ButtonIos(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
