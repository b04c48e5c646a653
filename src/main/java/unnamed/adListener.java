package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class adListener extends AdEventListener {
	private SettingActivity activity;

	public adListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onVisible() {
		// Shows the ad view once the ad becomes visible, then runs the base class behaviour.
		activity.adView.setVisibility(View.VISIBLE);
		super.onVisible();
	}
}
