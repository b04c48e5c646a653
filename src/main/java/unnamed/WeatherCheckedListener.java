package unnamed;

import android.widget.CompoundButton;

import com.drarotra.mediapro.lockscreen.activity.WeatherSettingActivity;

/**
 * Weather Toggle Checked Listener
 */
public final class WeatherCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	private WeatherSettingActivity activity;
	
	public WeatherCheckedListener(WeatherSettingActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		
		// Both branches write the checked value itself, so the stored flag matches the toggle
		// after each change.
		if (checked)
			PrefUtils.putBoolean(activity, "pref_enable_weather", true);
		else
			PrefUtils.putBoolean(activity, "pref_enable_weather", false);
	}

};
