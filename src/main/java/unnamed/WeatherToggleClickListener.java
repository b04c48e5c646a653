package unnamed;

import android.util.Log;
import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.WeatherSettingActivity;

/**
 * Weather Toggle Click Listener
 */
public final class WeatherToggleClickListener implements View.OnClickListener {
	
	private WeatherSettingActivity activity;
	
	public WeatherToggleClickListener(WeatherSettingActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {

		Log.d("check 2",PrefUtils.getBoolean(activity, "pref_enable_weather") + "");
		if (PrefUtils.getBoolean(activity, "pref_enable_weather")) {
			// setChecked notifies any change listener on enableToggle when the state changes; if
			// that listener is a WeatherCheckedListener, it writes the same value the next line
			// writes.
			activity.enableToggle.setChecked(false);
			PrefUtils.putBoolean(activity, "pref_enable_weather", false);
		} else {
			activity.enableToggle.setChecked(true);
			PrefUtils.putBoolean(activity, "pref_enable_weather", true);
		}
	}
	
}
