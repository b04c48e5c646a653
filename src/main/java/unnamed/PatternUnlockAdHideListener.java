/*
 * Reacts to a failed ad load on the pattern unlock screen by destroying the activity's ad view and
 * hiding it.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.drarotra.mediapro.lockscreen.activity.PatternUnlockActivity;

public final class PatternUnlockAdHideListener extends AdListener {
	private PatternUnlockActivity activity;

	public PatternUnlockAdHideListener(PatternUnlockActivity a) {
		this.activity = a;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Does nothing when there is no ad view. Otherwise it destroys the view and then hides it
		// if it is still set.
		if (this.activity.adView != null) {
			// Destroying releases the ad first; hiding then frees the view's space in the layout.
			this.activity.adView.destroy();
			if (this.activity.adView != null) {
				this.activity.adView.setVisibility(View.GONE);
			}
		}
	}
}
