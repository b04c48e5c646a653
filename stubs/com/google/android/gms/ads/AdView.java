package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view (com.google.android.gms.ads.AdView). It serves no ad: a
 * load reports, later on the main thread as a network SDK would, to the listener set by then,
 * that loading failed.
 */
public class AdView extends View {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Needs no ad size or unit ID, unlike the real AdView, whose loadAd throws when either is
	 * unset.
	 */
	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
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
