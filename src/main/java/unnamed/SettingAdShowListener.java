/*
 * Reacts to a successful ad load on the settings screen by revealing the activity's adView. The
 * activity's adView must already be set when the ad loads, because it is used directly.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class SettingAdShowListener extends AdListener {
	private SettingActivity activity;

	public SettingAdShowListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded() {
		// Shows the ad view once an ad has loaded, then runs the base class behaviour.
		activity.adView.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}
}
