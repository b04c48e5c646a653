/*
 * Passes the activity's rate layout to FeatureFlags.openRating on click; any exception is printed
 * and swallowed, so the click cannot crash the settings screen.
 */
package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class SettingRateClickListener implements View.OnClickListener {
	private SettingActivity activity;

	public SettingRateClickListener(SettingActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View view) {
		try {
			FeatureFlags.openRating(this.activity.rateLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
