/*
 * Handles only a failed ad load on the weather settings screen by destroying the activity's adView
 * and hiding it. Other ad events keep AdListener's default behaviour, and a null adView makes the
 * handler do nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.drarotra.mediapro.lockscreen.activity.WeatherSettingActivity;

public final class WeatherSettingAdHideListener extends AdListener {

	private WeatherSettingActivity activity;

	public WeatherSettingAdHideListener(WeatherSettingActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// A failed ad is destroyed and its view set GONE, so it takes no layout space.
		if (activity.adView != null) {
			activity.adView.destroy();
			if (activity.adView != null) {
				activity.adView.setVisibility(View.GONE);
			}
		}

	}

}
