/*
 * Handles two broadcasts in one class. Screen-off, registered by KLockService, starts the lock
 * that matches the saved lock type. Boot completion runs LockServiceStarter. The receiver keeps
 * the application context and a PrefsStateHolder. The one-argument constructor sets both; an
 * instance made with the empty constructor gets them on its first broadcast. The start and stop
 * helpers let other code manage KLockService through this receiver.
 */
package com.drarotra.mediapro.lockscreen.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.drarotra.mediapro.lockscreen.activity.FillNumberUnlockActivity;
import com.drarotra.mediapro.lockscreen.activity.KMainActivity;
import com.drarotra.mediapro.lockscreen.activity.PatternUnlockActivity;
import com.drarotra.mediapro.lockscreen.service.KLockService;
import com.drarotra.mediapro.lockscreen.service.KUnlockScreenService;

import unnamed.LockScreenUtils;
import unnamed.LockServiceStarter;
import unnamed.PrefUtils;
import unnamed.PrefsStateHolder;

/**
 * Shows the lock when the screen goes off, and starts the lock service at boot.
 */
public class KReceiver extends BroadcastReceiver {

	public Context context;
	public PrefsStateHolder helper;

	public KReceiver() {
	}

	public KReceiver(Context context) {
		this.context = context;
		this.helper = new PrefsStateHolder(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// An instance built with the empty constructor has no context yet, so the first broadcast
		// fills it from the application context.
		if (this.context == null) {
			this.context = context.getApplicationContext();
			this.helper = new PrefsStateHolder(this.context);
		}
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			handleScreenOff(this, this.context);
		} else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			new LockServiceStarter(this, this.context).run();
		}
	}

	/**
	 * Starts KLockService only while the lock is enabled.
	 */
	public void startLockService() {
		// The lock preference is read each time, so a disabled lock makes this call do nothing.
		if (PrefUtils.getBoolean(context, "pref_enable_lock")) {
			context.startService(new Intent(context, KLockService.class));
		}
	}

	public void stopLockService() {
		context.stopService(new Intent(context, KLockService.class));
	}

	public static boolean isScreenOn(Context context) {
		// isInteractive returns true when the device is ready for user input, which is what screen
		// on means here.
		return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
	}

	/**
	 * Records the locked state that LockScreenUtils.isLockedLastState reads, then shows the lock of
	 * the saved type: the iOS-style lock, the default, runs in KUnlockScreenService.
	 */
	public static void handleScreenOff(KReceiver receiver, Context context) {
		LockScreenUtils.setLockedLastState(context, true);
		String lockType = PrefUtils.getString(context, "pref_lock_type");
		Class<?> lockActivity = null;
		// Example: "lock_type_pattern" starts PatternUnlockActivity. Any other value, including
		// the null_value marker, leaves lockActivity null and starts the overlay service instead.
		if (lockType.equals("lock_type_fill_number")) {
			lockActivity = FillNumberUnlockActivity.class;
		} else if (lockType.equals("lock_type_pattern")) {
			lockActivity = PatternUnlockActivity.class;
		} else if (lockType.equals("lock_type_slide")) {
			lockActivity = KMainActivity.class;
		}
		if (lockActivity == null) {
			context.startService(new Intent(context, KUnlockScreenService.class));
		} else {
			// NEW_TASK is required because a receiver's context is not an activity.
			context.startActivity(new Intent(context, lockActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
