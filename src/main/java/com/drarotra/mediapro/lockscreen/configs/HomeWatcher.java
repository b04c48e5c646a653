/*
 * Holds a context and a broadcast receiver as public fields, with no methods of its own.
 */
package com.drarotra.mediapro.lockscreen.configs;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Watches the home key through a receiver registered on a context.
 */
public class HomeWatcher {

	public Context context;
	public BroadcastReceiver receiver;
}
