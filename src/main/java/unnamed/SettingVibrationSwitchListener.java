/*
 * Mirrors the vibration switch into the pref_lock_vibration preference: checking writes true, and
 * unchecking writes false, on every change.
 */
package unnamed;

import android.widget.CompoundButton;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class SettingVibrationSwitchListener implements CompoundButton.OnCheckedChangeListener {
	private SettingActivity activity;

	public SettingVibrationSwitchListener(SettingActivity a) {
		this.activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked)
			PrefUtils.putBoolean(this.activity, "pref_lock_vibration", true);
		else
			PrefUtils.putBoolean(this.activity, "pref_lock_vibration", false);
	}
}
