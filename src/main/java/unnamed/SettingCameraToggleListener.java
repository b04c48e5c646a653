/*
 * Flips the pref_lock_camera preference when its row is clicked and sets the camera switch to the
 * new value, so the stored flag and the switch stay in step.
 */
package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class SettingCameraToggleListener implements View.OnClickListener {
	private SettingActivity activity;

	public SettingCameraToggleListener(SettingActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View view) {
		if (PrefUtils.getBoolean(this.activity, "pref_lock_camera")) {
			PrefUtils.putBoolean(this.activity, "pref_lock_camera", false);
			SettingActivity.getLockCameraToggle(this.activity).setChecked(false);
		} else {
			PrefUtils.putBoolean(this.activity, "pref_lock_camera", true);
			SettingActivity.getLockCameraToggle(this.activity).setChecked(true);
		}
	}
}
