/*
 * Makes the pattern unlock screen's ad view visible when an ad finishes loading.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.drarotra.mediapro.lockscreen.activity.PatternUnlockActivity;

public final class PatternUnlockAdShowListener extends AdListener {
	private PatternUnlockActivity activity;

	public PatternUnlockAdShowListener(PatternUnlockActivity a) {
		this.activity = a;
	}

	/**
	 * adView must be set before an ad loads, since this method uses it without a null check.
	 */
	@Override
	public void onAdLoaded() {
		// The ad view is made visible once an ad has loaded.
		this.activity.adView.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}
}
