/*
 * Toggles pref_lock_vibration on a row click by reading the stored value, writing its opposite and
 * setting the vibration switch to match, so the switch follows the preference.
 */
package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class SettingVibrationToggleListener implements View.OnClickListener {
	private SettingActivity activity;

	public SettingVibrationToggleListener(SettingActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View view) {
		if (PrefUtils.getBoolean(this.activity, "pref_lock_vibration")) {
			PrefUtils.putBoolean(this.activity, "pref_lock_vibration", false);
			SettingActivity.getLockVibrationToggle(this.activity).setChecked(false);
		} else {
			PrefUtils.putBoolean(this.activity, "pref_lock_vibration", true);
			SettingActivity.getLockVibrationToggle(this.activity).setChecked(true);
		}
	}
}
