/*
 * Backs the screen that sets, changes or removes the iOS-style PIN, drawn as four indicator dots
 * instead of a text field. onCreate reads the saved PIN and the two intent extras, binds the pad,
 * the buttons and the dots, and wires three handlers that get this activity. Those handlers drive
 * the screen only through the static methods. submitPin redraws the dots from the pad's current
 * entry, and the PIN helpers compare entries and clear the saved value. onActivityResult finishes
 * after any result and clears the PIN only when request 4 succeeds.
 */
package com.drarotra.mediapro.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.view.PasswordViewIos;

import unnamed.IOsSetPinActionClickListener;
import unnamed.IOsSetPinCallback;
import unnamed.IOsSetPinClickListener;
import unnamed.LockScreenUtils;
import unnamed.PrefUtils;

/**
 * Sets, changes or removes the iOS-style PIN. The handlers outside this class store and read the
 * first, second and third PIN through the static accessors below.
 */
public class IOsSetPINActivity extends Activity {

	private PasswordViewIos passwordView;
	private TextView hintView, nextButton, clearButton;
	private ImageView[] indicators;
	private LinearLayout rootLayout;
	/**
	 * All six start as empty strings so handlers can compare them before any entry. storedPin
	 * stays empty when no PIN is saved.
	 */
	private String action = "", lockTypeName = "", firstPin = "", secondPin = "", thirdPin = "", storedPin = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, and the keyguard flag is set
		// before the window is shown.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ios_set_pin);

		// storedPin stays "" while the preference holds the "null_value" marker.
		if (!PrefUtils.getString(this, "pref_pin_code_ios").equals("null_value"))
			storedPin = PrefUtils.getString(this, "pref_pin_code_ios");

		// getExtras is not checked for null, so the starting intent must carry the action and
		// lock_type_name extras.
		action = getIntent().getExtras().getString("action");
		lockTypeName = getIntent().getExtras().getString("lock_type_name");

		rootLayout = (LinearLayout) findViewById(R.id.ios_set_pin_layout);
		hintView = (TextView) findViewById(R.id.tv_set_pin_hint);
		nextButton = (TextView) findViewById(R.id.set_pin_tv_next);
		clearButton = (TextView) findViewById(R.id.set_pin_tv_clear);
		passwordView = (PasswordViewIos) findViewById(R.id.password_view_ios);
		// Four dots in layout order; updatePassDisplay indexes them from 0.
		indicators = new ImageView[] { (ImageView) findViewById(R.id.pass_display_indicator_1),
				(ImageView) findViewById(R.id.pass_display_indicator_2),
				(ImageView) findViewById(R.id.pass_display_indicator_3),
				(ImageView) findViewById(R.id.pass_display_indicator_4) };

		LockScreenUtils.setViewBackground(rootLayout, new BitmapDrawable(getResources(), LockScreenUtils.loadWallpaper(this)));

		passwordView.setListener(new IOsSetPinCallback(this));
		nextButton.setOnClickListener(new IOsSetPinActionClickListener(this));
		clearButton.setOnClickListener(new IOsSetPinClickListener(this));
		// Draws all four dots open, so the screen starts blank whatever the layout drawables are.
		clearIndicators(this);
	}

	public static void setFirstPin(IOsSetPINActivity my, String pin) {
		my.firstPin = pin;
	}

	public static String getFirstPin(IOsSetPINActivity my) {
		return my.firstPin;
	}

	public static void setSecondPin(IOsSetPINActivity my, String pin) {
		my.secondPin = pin;
	}

	public static String getSecondPin(IOsSetPINActivity my) {
		return my.secondPin;
	}

	public static void setThirdPin(IOsSetPINActivity my, String pin) {
		my.thirdPin = pin;
	}

	public static String getThirdPin(IOsSetPINActivity my) {
		return my.thirdPin;
	}

	public static String getStoredPin(IOsSetPINActivity my) {
		return my.storedPin;
	}

	public static PasswordViewIos getPasswordView(IOsSetPINActivity my) {
		return my.passwordView;
	}

	public static TextView getNextButton(IOsSetPINActivity my) {
		return my.nextButton;
	}

	public static TextView getHintView(IOsSetPINActivity my) {
		return my.hintView;
	}

	public static void setAction(IOsSetPINActivity my, String x) {
		my.action = x;
	}

	public static String getAction(IOsSetPINActivity my) {
		return my.action;
	}

	public static String getLockTypeName(IOsSetPINActivity my) {
		return my.lockTypeName;
	}

	/**
	 * Shows the pad's current entry in the indicator dots.
	 */
	public static void submitPin(IOsSetPINActivity my) {
		// Reads the pad's public password field directly. The field must be non-null here, because
		// updatePassDisplay calls length on it.
		updatePassDisplay(my, my.passwordView.password);
	}

	/**
	 * Fills one dot per character of pass and empties the rest.
	 */
	public static void updatePassDisplay(IOsSetPINActivity my, String pass) {
		// Example: pass "12" fills indices 0 and 1 and opens 2 and 3. Any pass of four or more
		// characters fills all four dots.
		for (int index = 0; index < my.indicators.length; index++)
			my.indicators[index].setBackgroundResource(index < pass.length() ? R.drawable.feelpass : R.drawable.open_dot);
	}

	public static void clearIndicators(IOsSetPINActivity my) {
		updatePassDisplay(my, "");
	}

	/**
	 * On a mismatch: vibrate for 150 ms and show the not-match hint.
	 */
	public static boolean matchPins(IOsSetPINActivity my, String pin1, String pin2) {
		// pin1 must not be null, since equals is called on it. A match leaves the hint unchanged.
		if (!pin1.equals(pin2)) {
			LockScreenUtils.vibrate(my, 150L);
			my.hintView.setText(R.string.confirm_pass_not_match);
			return false;
		}
		return true;
	}

	/**
	 * Passes the entered PIN as pin1, so a null entry throws. A mismatch vibrates and sets the
	 * hint.
	 */
	public static boolean checkPinMatch(IOsSetPINActivity my, String enteredPin, String currentPin) {
		return matchPins(my, enteredPin, currentPin);
	}

	/**
	 * Writes the marker rather than removing the key, because every reader treats "null_value" as
	 * "no PIN".
	 */
	public static void destroyStoredPin(IOsSetPINActivity my) {
		PrefUtils.putString(my, "pref_pin_code_ios", "null_value");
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
