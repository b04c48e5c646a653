/*
 * Toggles pref_lock_sound on a row click by reading the stored value, writing its opposite and
 * setting the sound switch to match, so the preference decides the new state.
 */
package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class SettingSoundToggleListener implements View.OnClickListener {

	private SettingActivity activity;

	public SettingSoundToggleListener(SettingActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View view) {
		if (PrefUtils.getBoolean(this.activity, "pref_lock_sound")) {
			PrefUtils.putBoolean(this.activity, "pref_lock_sound", false);
			SettingActivity.getLockSoundToggle(this.activity).setChecked(false);
		} else {
			PrefUtils.putBoolean(this.activity, "pref_lock_sound", true);
			SettingActivity.getLockSoundToggle(this.activity).setChecked(true);
		}
	}
}
