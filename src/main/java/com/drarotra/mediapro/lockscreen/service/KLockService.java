/*
 * Registers a KReceiver for screen-off using this service's own context, and sets up one
 * call-state listener per application context. START_STICKY asks the system to recreate the
 * service if it is killed. onCreate then runs again and registers a fresh screen-off receiver,
 * while the call listener is not registered a second time.
 */
package com.drarotra.mediapro.lockscreen.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.drarotra.mediapro.lockscreen.listener.KReceiver;

import unnamed.CallStateListener;

/**
 * Keeps KReceiver listening for the screen going off while the lock is enabled.
 */
public class KLockService extends Service {

	/**
	 * The receiver of the call-state listener. It is registered once per application, with the
	 * application context, so it outlives a stop of this service: the end of a call restarts it.
	 */
	private static KReceiver callStateReceiver;

	private KReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new KReceiver(getApplicationContext());
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));

		// The != check is an identity test. A new listener is registered only when no receiver
		// exists or the application context differs, so restarts do not stack listeners.
		if (callStateReceiver == null || callStateReceiver.context != getApplicationContext()) {
			callStateReceiver = new KReceiver(getApplicationContext());
			TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(new CallStateListener(callStateReceiver), PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Matches the registerReceiver in onCreate. The static call-state receiver and its
		// listener are left in place.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
