/*
 * Builds a vertical PIN pad of digit buttons in code and acts as the click listener for every key.
 * A click appends the key's label to password and passes the new string to report, which
 * subclasses can override. setPassword replaces the entry without reporting it.
 */
package com.drarotra.mediapro.lockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.LockInputCallback;

/**
 * The iOS-style PIN pad (root of view_lock_ios9): keys 0 to 9. Each key adds its digit to password
 * and reports the whole entry to the listener's onInput.
 */
public class PasswordViewIos extends LinearLayout implements View.OnClickListener {

	/**
	 * The digits entered so far; never null.
	 */
	public String password = "";
	/**
	 * Package-private so the FillNumberView subclass can hand it out.
	 */
	LockInputCallback listener;

	public PasswordViewIos(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Rows of 3, 3, 3 and 1 keys, each in its own horizontal row centred within the column.
		for (String row : new String[] { "123", "456", "789", "0" }) {
			LinearLayout keys = new LinearLayout(context);
			keys.setGravity(Gravity.CENTER);
			for (char digit : row.toCharArray()) {
				Button key = new Button(context);
				key.setText(String.valueOf(digit));
				key.setOnClickListener(this);
				keys.addView(key);
			}
			addView(keys);
		}
	}

	public void setListener(LockInputCallback listener) {
		this.listener = listener;
	}

	/**
	 * Replaces the entry without reporting it; null empties it.
	 */
	public void setPassword(String password) {
		this.password = password == null ? "" : password;
	}

	@Override
	public void onClick(View key) {
		// There is no length limit here: after "12", pressing 7 gives "127". The listener decides
		// what counts as too long.
		password += ((Button) key).getText();
		report(password);
	}

	void report(String entry) {
		// With no listener the entry still grows, but nobody is told.
		if (listener != null)
			listener.onInput(entry);
	}
}
