/*
 * Displays the time as text and keeps its pattern in format, which is read from pref_time_format
 * at construction and again on every attach. Attaching registers a settings observer on all of
 * Settings.System, makes a Handler and runs the tick runnable once. Detaching sets the stop flag
 * and unregisters that observer, so attach and detach must come in pairs. The static getters hand
 * the flag, the handler and the runnable to helper classes that cannot reach the private fields.
 */
package com.drarotra.mediapro.lockscreen.view;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.ClockSettingsObserver;
import unnamed.ClockTickRunnable;
import unnamed.PrefUtils;

/**
 * Digital clock that ticks every second while attached to a window. The format follows
 * pref_time_format: "format_24" gives 24-hour time, anything else 12-hour time with am/pm.
 */
public class CustomDigitalClock extends TextView {

	public Calendar calendar;
	public String format;

	private boolean tickerStopped = false;
	private Handler tickHandler;
	private Runnable ticker;
	private ClockSettingsObserver settingsObserver;

	public CustomDigitalClock(Context context) {
		super(context);
		calendar = Calendar.getInstance();
		updateFormat(this);
	}

	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		calendar = Calendar.getInstance();
		updateFormat(this);
	}

	@Override
	protected void onAttachedToWindow() {
		tickerStopped = false;
		super.onAttachedToWindow();
		settingsObserver = new ClockSettingsObserver(this);
		getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
		updateFormat(this);
		tickHandler = new Handler();
		ticker = new ClockTickRunnable(this);
		// run is called directly, so the first tick happens on the attaching thread before this
		// method returns.
		ticker.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		tickerStopped = true;
		getContext().getContentResolver().unregisterContentObserver(settingsObserver);
	}

	public static void updateFormat(CustomDigitalClock clock) {
		// With "format_24" stored, 14:05 shows as "14:05". Any other value shows the same time as
		// 2:05 followed by an am/pm marker, under the h:mm aa pattern.
		clock.format = PrefUtils.getString(clock.getContext(), "pref_time_format").equals("format_24") ? "HH:mm" : "h:mm aa";
	}

	public static boolean isTickerStopped(CustomDigitalClock clock) {
		return clock.tickerStopped;
	}

	public static Handler getTickHandler(CustomDigitalClock clock) {
		return clock.tickHandler;
	}

	public static Runnable getTicker(CustomDigitalClock clock) {
		return clock.ticker;
	}
}
