/*
 * Counterpart of WeatherSettingAdHideListener on the weather settings screen. It makes the
 * activity's adView visible on success, so that view must exist by the time the ad loads.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.drarotra.mediapro.lockscreen.activity.WeatherSettingActivity;

public final class WeatherSettingAdShowListener extends AdListener {

	private WeatherSettingActivity activity;

	public WeatherSettingAdShowListener(WeatherSettingActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded() {
		// The ad view is shown only once an ad has loaded.
		activity.adView.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}

}
