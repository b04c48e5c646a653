/*
 * For the iOS-style and fill-number lock types, opens that type's screen. The action is new_pin
 * when its stored code still reads null_value and destroy_pin otherwise. Pattern, slide and
 * unknown types start nothing here, unlike the change-code handler, which also covers pattern.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.drarotra.mediapro.lockscreen.activity.FillNumberChangePassActivity;
import com.drarotra.mediapro.lockscreen.activity.IOsSetPINActivity;
import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class setPinClickListener implements OnClickListener {

	private SettingActivity activity;

	public setPinClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		if (PrefUtils.getString(activity, "pref_lock_type").equals(
				"lock_type_os_9")) {

			Intent IntSetPin = new Intent(activity, IOsSetPINActivity.class);
			// Only the iOS PIN key decides the action; a code stored for another lock type is not
			// consulted.
			if (PrefUtils.getString(activity.getApplicationContext(),
					"pref_pin_code_ios").equals("null_value")) {
				IntSetPin.putExtra("action", "new_pin");
			} else {
				IntSetPin.putExtra("action", "destroy_pin");
			}
			activity.startActivity(IntSetPin);
		} else if (PrefUtils.getString(activity, "pref_lock_type").equals(
				"lock_type_fill_number")) {

			Intent intentSetPin = new Intent(activity,
					FillNumberChangePassActivity.class);
			if (PrefUtils.getString(activity.getApplicationContext(),
					"pref_pin_code_fill_number").equals(
					"null_value")) {
				intentSetPin.putExtra("action", "new_pin");
			} else {
				intentSetPin.putExtra("action", "destroy_pin");
			}
			activity.startActivity(intentSetPin);
		}
	}

}
