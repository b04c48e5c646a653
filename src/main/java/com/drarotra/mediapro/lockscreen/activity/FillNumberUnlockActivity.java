/*
 * Shows a four-digit lock above the keyguard. onCreate adds a system-alert overlay, disables the
 * keyguard, binds the clock, date, dots and pad inside the overlay, and registers a call-state
 * listener. FillNumberUnlockCallback receives each digit and uses the static helpers to redraw the
 * dots and call checkPassword. onDestroy stops the call listener and then removes the overlay if
 * it is still attached. The overlay field is shared statically, so only the most recent instance's
 * lock can be shown or hidden from outside.
 */
package com.drarotra.mediapro.lockscreen.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.view.CustomDigitalClock;
import com.drarotra.mediapro.lockscreen.view.FillNumberView;

import unnamed.UnlockScreenCallStateListener;
import unnamed.FillNumberUnlockCallback;
import unnamed.LockScreenUtils;
import unnamed.PrefUtils;

/**
 * Fill-number unlock screen drawn in rootLayout, a view added to the WindowManager as
 * PatternUnlockActivity adds its own. Four digits matching the stored number remove it and finish
 * the activity.
 */
public class FillNumberUnlockActivity extends Activity {

	private FillNumberView fillNumberView;
	private TextView passDisplay, dateText;
	private CustomDigitalClock digitalClock;
	private LinearLayout unlockLayout, indicatorGroup;
	/**
	 * Four dots in layout order 1 to 4; showCurrentPass fills them from index 0.
	 */
	private ImageView[] indicators;
	/**
	 * Static so setRootVisible works without an instance; each onCreate replaces it.
	 */
	private static RelativeLayout rootLayout;
	private WindowManager windowManager;
	/**
	 * Kept so that onDestroy can pass the same listener object with LISTEN_NONE.
	 */
	private UnlockScreenCallStateListener callStateListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same params are applied to this activity's window and to the overlay.
		// TYPE_SYSTEM_ALERT windows need the draw-over-other-apps permission.
		LayoutParams localLayoutParams = new LayoutParams(
				LayoutParams.TYPE_SYSTEM_ALERT,
				LayoutParams.FLAG_DISMISS_KEYGUARD |
				LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				LayoutParams.FLAG_FULLSCREEN |
				LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);

		windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		// Created before inflation so that the layout can attach to it as its parent.
		rootLayout = new RelativeLayout(getBaseContext());
		getWindow().setAttributes(localLayoutParams);

		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		// Hides the system keyguard while this lock is up. This class has no matching reenable
		// call.
		keyguardManager.newKeyguardLock("keyguard").disableKeyguard();

		// With rootLayout as the parent, inflate attaches the layout and returns rootLayout, so
		// the lookups below search the whole overlay.
		View inflatedView = View.inflate(this, R.layout.activity_fill_number_unlock, rootLayout);
		windowManager.addView(rootLayout, localLayoutParams);

		unlockLayout = (LinearLayout) inflatedView.findViewById(R.id.fill_number_unlock_layout);
		digitalClock = (CustomDigitalClock) inflatedView.findViewById(R.id.digital_clock);
		dateText = (TextView) inflatedView.findViewById(R.id.tv_time_date);
		passDisplay = (TextView) inflatedView.findViewById(R.id.pass_display);
		indicatorGroup = (LinearLayout) inflatedView.findViewById(R.id.layout_indicator_group);
		indicators = new ImageView[] {
				(ImageView) inflatedView.findViewById(R.id.pass_display_indicator_1),
				(ImageView) inflatedView.findViewById(R.id.pass_display_indicator_2),
				(ImageView) inflatedView.findViewById(R.id.pass_display_indicator_3),
				(ImageView) inflatedView.findViewById(R.id.pass_display_indicator_4) };
		fillNumberView = (FillNumberView) inflatedView.findViewById(R.id.fill_number_view);

		dateText.setText(LockScreenUtils.getCurrentDateText());
		// The colour is stored as a decimal int string, as on the other lock screens.
		if (PrefUtils.getString(this, "pref_time_text_color").equals("null_value"))
			digitalClock.setTextColor(Color.WHITE);
		else
			digitalClock.setTextColor(Integer.parseInt(PrefUtils.getString(this, "pref_time_text_color")));

		// Only the unlock layout gets the wallpaper; the RelativeLayout around it has no
		// background set here.
		LockScreenUtils.setViewBackground(unlockLayout, new BitmapDrawable(getResources(), LockScreenUtils.loadWallpaper(this)));

		// From here on, digit entry reaches the static helpers below through this callback.
		fillNumberView.setListener(new FillNumberUnlockCallback(this));

		// Any failure is only printed, so the lock still comes up without call-state handling.
		try {
			callStateListener = new UnlockScreenCallStateListener(FillNumberUnlockActivity.this);
			TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			mTelephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// checkPassword may already have removed the overlay, and a second removeView throws.
		super.onDestroy();
		// LISTEN_NONE stops call-state updates. Errors are caught here so that the overlay removal
		// below still runs.
		try {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		try {
			if (rootLayout != null && windowManager != null) {
				windowManager.removeView(rootLayout);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * Needs an onCreate to have run first; before that rootLayout is null.
	 */
	public static void setRootVisible(boolean visible) {
		// Only changes visibility. The overlay window stays added, so a later call with true shows
		// the lock again.
		rootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public static FillNumberView getFillNumberView(FillNumberUnlockActivity my) {
		return my.fillNumberView;
	}

	public static TextView getPassDisplay(FillNumberUnlockActivity my) {
		return my.passDisplay;
	}

	/**
	 * Sets every dot to open_dot. Used both before drawing a new entry and after a wrong one.
	 */
	public static void resetIndicators(FillNumberUnlockActivity my) {
		for (ImageView indicator : my.indicators)
			indicator.setBackgroundResource(R.drawable.open_dot);
	}

	/**
	 * Fills one dot per digit, up to the four dots.
	 */
	public static void showCurrentPass(FillNumberUnlockActivity my, String pass) {
		resetIndicators(my);
		// Math.min stops longer entries from overrunning the array: with pass "123456", i runs
		// from 0 to 3 and all four dots fill.
		for (int i = 0; i < Math.min(pass.length(), my.indicators.length); i++)
			my.indicators[i].setBackgroundResource(R.drawable.feelpass);
	}

	/**
	 * A match with the stored number plays the sound, removes the overlay and finishes. Otherwise
	 * the dots shake, the phone vibrates and the entry clears.
	 */
	public static boolean checkPassword(FillNumberUnlockActivity my, String pass) {
		// The saved value is read again on every check rather than cached in onCreate, so a PIN
		// changed while the lock is shown applies at once.
		if (pass.equals(PrefUtils.getString(my, "pref_pin_code_fill_number"))) {
			Log.d("Unlocked", "OK");
			LockScreenUtils.playLockSound(my);
			if (rootLayout != null) {
				my.windowManager.removeView(rootLayout);
			}
			my.finish();
			return true;
		}
		// A wrong entry keeps both the activity and the overlay in place; only the feedback and
		// the entry reset happen.
		LockScreenUtils.animateView(my, my.indicatorGroup);
		LockScreenUtils.vibrate(my, 150L);
		my.fillNumberView.setPassword(null);
		resetIndicators(my);
		return false;
	}
}
