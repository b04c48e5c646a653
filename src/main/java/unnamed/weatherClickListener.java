/*
 * Opens the weather settings screen from the settings page with a plain explicit intent that
 * carries no extras and asks for no result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;
import com.drarotra.mediapro.lockscreen.activity.WeatherSettingActivity;

public final class weatherClickListener implements OnClickListener {

	private SettingActivity activity;

	public weatherClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent IntWeatherSetting = new Intent(activity,
				WeatherSettingActivity.class);
		activity.startActivity(IntWeatherSetting);

	}
}
