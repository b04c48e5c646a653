/*
 * Any change of the notification switch, on or off, opens the system notification listener
 * settings; isChecked is never read.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class SettingNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

	private SettingActivity activity;

	public SettingNotificationSwitchListener(SettingActivity a) {
		this.activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// open page to set access notification
		Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).setFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The intent is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK;
		// CLEAR_TOP drops any activities above an existing instance of the target.
		this.activity.getApplicationContext().startActivity(intent);
	}
}
