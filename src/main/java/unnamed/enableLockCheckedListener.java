/*
 * Starts or stops the lock service as the enable switch flips, and stores the switch state under
 * pref_enable_lock.
 */
package unnamed;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.drarotra.mediapro.lockscreen.activity.IOsSetPINActivity;
import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class enableLockCheckedListener implements
		OnCheckedChangeListener {
	private SettingActivity activity;

	public enableLockCheckedListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			// Turning the lock on with no iOS PIN stored also opens the PIN screen with action
			// new_pin; the service still starts right away instead of waiting for that screen.
			if (PrefUtils.getString(activity.getApplicationContext(),
					"pref_pin_code_ios").equals("null_value")) {
				Intent IntSetPin = new Intent(activity, IOsSetPINActivity.class);
				IntSetPin.putExtra("action", "new_pin");
				activity.startActivity(IntSetPin);
			}
			SettingActivity.callStartLockService(activity);
			PrefUtils.putBoolean(activity, "pref_enable_lock", true);
		} else {

			PrefUtils.putBoolean(activity, "pref_enable_lock", false);
			SettingActivity.callStopLockService(activity);
		}
	}

}
