/*
 * Subclasses the iOS-style PIN pad and changes only how entries are delivered. report posts a
 * FillNumberTextRunnable to the view's message queue instead of calling the listener, and
 * getInputCallback exposes the package-private listener to other packages.
 */
package com.drarotra.mediapro.lockscreen.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.FillNumberTextRunnable;
import unnamed.LockInputCallback;

/**
 * The fill-number keypad: the same keys as the iOS-style pad, but each entry reaches the callback
 * through a posted FillNumberTextRunnable.
 */
public class FillNumberView extends PasswordViewIos {

	public FillNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static LockInputCallback getInputCallback(FillNumberView my) {
		return my.listener;
	}

	@Override
	void report(String entry) {
		// The entry string is captured now, and the runnable runs after this click returns.
		post(new FillNumberTextRunnable(this, entry));
	}
}
