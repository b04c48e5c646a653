/*
 * Opens the screen for changing the code of the current lock type. The stored lock type picks the
 * activity: iOS PIN, fill number or pattern. That type's own stored code sets the action extra,
 * new_pin when the code still reads null_value and change_pin otherwise. A slide or unknown type
 * starts nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.drarotra.mediapro.lockscreen.activity.FillNumberChangePassActivity;
import com.drarotra.mediapro.lockscreen.activity.IOsSetPINActivity;
import com.drarotra.mediapro.lockscreen.activity.PatternChangePassActivity;
import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class changePinClickListener implements OnClickListener {

	private SettingActivity activity;

	public changePinClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		// The lock type is read again for each else-if test, so one click can do up to three
		// preference lookups.
		if (PrefUtils.getString(activity, "pref_lock_type").equals(
				"lock_type_os_9")) {

			Intent IntSetPin = new Intent(activity, IOsSetPINActivity.class);
			if (PrefUtils.getString(activity.getApplicationContext(),
					"pref_pin_code_ios").equals("null_value")) {

				IntSetPin.putExtra("action", "new_pin");
			} else {
				IntSetPin.putExtra("action", "change_pin");
			}
			activity.startActivity(IntSetPin);
		} else if (PrefUtils.getString(activity, "pref_lock_type").equals(
				"lock_type_fill_number")) {
			Intent IntChangePin = new Intent(activity,
					FillNumberChangePassActivity.class);
			// Fill number keeps its code under its own key, separate from the iOS PIN key checked
			// above, so each type is judged on its own code.
			if (PrefUtils.getString(activity.getApplicationContext(),
					"pref_pin_code_fill_number").equals(
					"null_value")) {
				IntChangePin.putExtra("action", "new_pin");
			} else {
				IntChangePin.putExtra("action", "change_pin");
			}

			activity.startActivity(IntChangePin);
		} else if (PrefUtils.getString(activity, "pref_lock_type").equals(
				"lock_type_pattern")) {
			Intent IntChangePin = new Intent(activity,
					PatternChangePassActivity.class);
			if (PrefUtils.getString(activity.getApplicationContext(),
					"pref_pin_code_pattern").equals("null_value")) {
				IntChangePin.putExtra("action", "new_pin");
			} else {
				IntChangePin.putExtra("action", "change_pin");
			}

			activity.startActivity(IntChangePin);
		}
	}
}
