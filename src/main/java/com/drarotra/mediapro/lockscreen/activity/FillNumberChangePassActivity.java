/*
 * Backs the screen that sets, changes or removes the fill-number PIN. onCreate reads the saved
 * PIN, the action and the lock type name, binds the views and passes this activity to three
 * handlers: the FillNumberView callback for digits, the next-button listener and the clear-button
 * listener. All entry state sits on this one instance, so the handlers must be given the same
 * activity that onCreate bound. The screen ends in onActivityResult, which finishes after any
 * result for this activity and clears the saved PIN only in one case.
 */
package com.drarotra.mediapro.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.view.FillNumberView;

import unnamed.FillNumberChangePassActionClickListener;
import unnamed.FillNumberChangePassCallback;
import unnamed.FillNumberChangePassClickListener;
import unnamed.LockScreenUtils;
import unnamed.PrefUtils;

/**
 * Sets, changes or removes the fill-number PIN. The handlers outside this class store and read the
 * first, second and third PIN through the static accessors below.
 */
public class FillNumberChangePassActivity extends Activity {

	private FillNumberView fillNumberView;
	private TextView hintView, passDisplay, nextButton, clearButton;
	private LinearLayout rootLayout;
	/**
	 * All six start as empty strings, so handlers can call equals on them before any entry.
	 * storedPin stays empty when no PIN is saved.
	 */
	private String action = "", lockTypeName = "", firstPin = "", secondPin = "", thirdPin = "", storedPin = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView. The keyguard flag is set before the
		// window is shown, so a non-secure keyguard is dismissed when this screen opens.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_number_change_pass);

		// storedPin stays "" while the preference holds the "null_value" marker.
		if (!PrefUtils.getString(this, "pref_pin_code_fill_number").equals("null_value"))
			storedPin = PrefUtils.getString(this, "pref_pin_code_fill_number");

		// getExtras is not checked for null, so the starting intent must carry both the action and
		// lock_type_name extras.
		action = getIntent().getExtras().getString("action");
		lockTypeName = getIntent().getExtras().getString("lock_type_name");

		rootLayout = (LinearLayout) findViewById(R.id.fill_number_change_pass_layout);
		hintView = (TextView) findViewById(R.id.fill_number_tv_hint);
		passDisplay = (TextView) findViewById(R.id.pass_display);
		nextButton = (TextView) findViewById(R.id.fill_number_tv_next);
		clearButton = (TextView) findViewById(R.id.fill_number_tv_clear);
		fillNumberView = (FillNumberView) findViewById(R.id.fill_number_view);

		// The saved wallpaper bitmap becomes the root background, the same way the unlock screens
		// draw it.
		LockScreenUtils.setViewBackground(rootLayout, new BitmapDrawable(getResources(), LockScreenUtils.loadWallpaper(this)));

		// Each handler gets this activity and reads or changes its fields only through the static
		// accessors below.
		fillNumberView.setListener(new FillNumberChangePassCallback(this));
		nextButton.setOnClickListener(new FillNumberChangePassActionClickListener(this));
		clearButton.setOnClickListener(new FillNumberChangePassClickListener(this));
	}

	public static void setFirstPin(FillNumberChangePassActivity my, String pin) {
		my.firstPin = pin;
	}

	public static String getFirstPin(FillNumberChangePassActivity my) {
		return my.firstPin;
	}

	public static void setSecondPin(FillNumberChangePassActivity my, String pin) {
		my.secondPin = pin;
	}

	public static String getSecondPin(FillNumberChangePassActivity my) {
		return my.secondPin;
	}

	public static void setThirdPin(FillNumberChangePassActivity my, String pin) {
		my.thirdPin = pin;
	}

	public static String getThirdPin(FillNumberChangePassActivity my) {
		return my.thirdPin;
	}

	public static String getStoredPin(FillNumberChangePassActivity my) {
		return my.storedPin;
	}

	public static FillNumberView getFillNumberView(FillNumberChangePassActivity my) {
		return my.fillNumberView;
	}

	public static TextView getNextButton(FillNumberChangePassActivity my) {
		return my.nextButton;
	}

	public static TextView getHintView(FillNumberChangePassActivity my) {
		return my.hintView;
	}

	public static void setAction(FillNumberChangePassActivity my, String x) {
		my.action = x;
	}

	public static String getAction(FillNumberChangePassActivity my) {
		return my.action;
	}

	public static String getLockTypeName(FillNumberChangePassActivity my) {
		return my.lockTypeName;
	}

	/**
	 * Writes the text into passDisplay as it is; this screen has no indicator dots.
	 */
	public static void showCurrentPass(FillNumberChangePassActivity my, String pass) {
		my.passDisplay.setText(pass);
	}

	/**
	 * On a mismatch: vibrate for 150 ms and show the not-match hint.
	 */
	public static boolean matchPins(FillNumberChangePassActivity my, String pin1, String pin2) {
		// equals is called on pin1, so pin1 must not be null; pin2 may be. A match leaves the hint
		// text unchanged.
		if (!pin1.equals(pin2)) {
			LockScreenUtils.vibrate(my, 150L);
			my.hintView.setText(R.string.confirm_pass_not_match);
			return false;
		}
		return true;
	}

	/**
	 * Passes the entered PIN as pin1, so a null entry throws. A mismatch vibrates and sets the
	 * hint, as in matchPins.
	 */
	public static boolean checkPinMatch(FillNumberChangePassActivity my, String enteredPin, String currentPin) {
		return matchPins(my, enteredPin, currentPin);
	}

	/**
	 * Writes the marker rather than removing the key, because every reader treats "null_value" as
	 * "no PIN".
	 */
	public static void destroyStoredPin(FillNumberChangePassActivity my) {
		PrefUtils.putString(my, "pref_pin_code_fill_number", "null_value");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// As on the pattern screen: the PIN is cleared only when the next lock's screen (request 4)
		// returns RESULT_OK; finish runs for every result.
		if (requestCode == 4)
			if (resultCode == RESULT_OK) {
				// setResult runs only on this path. For any other result, this method sets no
				// result before finishing.
				destroyStoredPin(this);
				setResult(RESULT_OK, new Intent());
			}
		finish();
	}
}
