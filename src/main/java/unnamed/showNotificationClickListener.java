/*
 * Lets a click on the notification row flip the settings toggle by reading its current state and
 * setting the opposite; nothing is saved here.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class showNotificationClickListener implements OnClickListener {

	private SettingActivity activity;

	public showNotificationClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (SettingActivity.getShowNotificationToggle(activity).isChecked()) {
			SettingActivity.getShowNotificationToggle(activity).setChecked(
					false);
		} else {
			SettingActivity.getShowNotificationToggle(activity).setChecked(true);
		}
	}
}
