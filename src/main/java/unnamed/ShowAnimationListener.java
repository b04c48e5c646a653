package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.WeatherSettingActivity;

public final class ShowAnimationListener extends AdEventListener {

	private WeatherSettingActivity activity;

	public ShowAnimationListener(WeatherSettingActivity activity)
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
