package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdEventListener;
import unnamed.AdRequest2;

/**
 * Stand-in for the ad SDK's banner view (com.google.android.gms.ads.AdView). It serves no ad: a
 * load reports, later on the main thread as a network SDK would, to the listener set by then,
 * that loading failed.
 */
public class AdView extends View {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdEventListener listener;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdEventListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest2 request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onAdFailed();
			}
		});
	}

	/** No ad refreshes, so there is nothing to resume or pause. */
	public void resume() {
	}

	public void pause() {
	}

	/** Drops a load not yet reported. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
