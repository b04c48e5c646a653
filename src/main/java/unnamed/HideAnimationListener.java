package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.WeatherSettingActivity;

public final class HideAnimationListener extends AdEventListener {

	private WeatherSettingActivity activity;

	public HideAnimationListener(WeatherSettingActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onAdFailed() {
		// A failed ad is destroyed and its view set GONE, so it takes no layout space.
		if (activity.adView != null) {
			activity.adView.destroy();
			if (activity.adView != null) {
				activity.adView.setVisibility(View.GONE);
			}
		}

	}

}
