/*
 * Drives the PIN setup screen's next button as a state machine keyed on the activity's action
 * string. new_pin takes a four-character PIN and moves to confirm_pin, and confirm_pin stores the
 * PIN and lock_type_os_9 only when both entries match. change_pin, destroy_pin and
 * change_lock_type first check the entry against the stored PIN. Between steps the input view is
 * emptied, submitPin is called and the indicators are cleared, in that order.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.FillNumberChangePassActivity;
import com.drarotra.mediapro.lockscreen.activity.IOsSetPINActivity;
import com.drarotra.mediapro.lockscreen.activity.PatternChangePassActivity;

public final class IOsSetPinActionClickListener implements View.OnClickListener {
	private IOsSetPINActivity activity;

	public IOsSetPinActionClickListener(IOsSetPINActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View view) {
		Log.d("checkaction", IOsSetPINActivity.getAction(this.activity));
		if (IOsSetPINActivity.getAction(this.activity).equals("new_pin")) {
			// Only exactly four characters advance; any other length shows the too_long_pass toast
			// and leaves the action at new_pin, so the user can retry.
			if ((IOsSetPINActivity.getPasswordView(this.activity).password.length() == 4)) {
				// The first PIN is kept before setPassword(null) empties the view, since clearing
				// would otherwise lose it.
				IOsSetPINActivity.setFirstPin(this.activity, IOsSetPINActivity.getPasswordView(this.activity).password);
				IOsSetPINActivity.getNextButton(this.activity).setText(android.R.string.ok);
				IOsSetPINActivity.getHintView(this.activity).setText(R.string.set_Pin_confirmpassword);
				IOsSetPINActivity.getPasswordView(this.activity).setPassword(null);
				IOsSetPINActivity.submitPin(this.activity);
				IOsSetPINActivity.setAction(this.activity, "confirm_pin");
				IOsSetPINActivity.clearIndicators(this.activity);
			} else {
				Toast.makeText(this.activity, R.string.too_long_pass, Toast.LENGTH_SHORT).show();
			}
		} else if (IOsSetPINActivity.getAction(this.activity).equals("confirm_pin")) {
			IOsSetPINActivity.getNextButton(this.activity).setText(android.R.string.ok);
			// The second entry is compared with the first PIN kept during new_pin; on a mismatch
			// the action stays confirm_pin, so only the confirmation is entered again.
			IOsSetPINActivity.setSecondPin(this.activity, IOsSetPINActivity.getPasswordView(this.activity).password);
			if (IOsSetPINActivity.matchPins(
					this.activity, IOsSetPINActivity.getFirstPin(this.activity), IOsSetPINActivity.getSecondPin(this.activity))) {
				Log.d("validatePIN", "OK");
				Intent result = new Intent();
				// -1 is Activity.RESULT_OK, telling the screen that started this one that a PIN
				// was set.
				this.activity.setResult(-1, result);

				// Stores the confirmed PIN and records lock_type_os_9 as the active lock type.
				PrefUtils.putString(this.activity, "pref_pin_code_ios", IOsSetPINActivity.getSecondPin(this.activity));
				PrefUtils.putString(this.activity, "pref_lock_type", "lock_type_os_9");
				this.activity.finish();
			} else {
				Toast.makeText(this.activity, R.string.confirm_pass_not_match, Toast.LENGTH_LONG).show();
				Log.d("validatePIN", "false");
			}

			// This reset runs after finish as well, because finish does not end the method.
			IOsSetPINActivity.getPasswordView(this.activity).setPassword(null);
			IOsSetPINActivity.submitPin(this.activity);
			IOsSetPINActivity.clearIndicators(this.activity);
		}

		else if (IOsSetPINActivity.getAction(this.activity).equals("change_pin")) {
			// change_pin: a correct current PIN returns the screen to new_pin with the button and
			// hint texts reset; a wrong one only clears the input.
			IOsSetPINActivity.setThirdPin(this.activity, IOsSetPINActivity.getPasswordView(this.activity).password);
			if (IOsSetPINActivity.checkPinMatch(this.activity, IOsSetPINActivity.getThirdPin(this.activity), IOsSetPINActivity.getStoredPin(this.activity))) {
				IOsSetPINActivity.setAction(this.activity, "new_pin");
				IOsSetPINActivity.getPasswordView(this.activity).setPassword(null);
				IOsSetPINActivity.submitPin(this.activity);
				IOsSetPINActivity.clearIndicators(this.activity);
				IOsSetPINActivity.getNextButton(this.activity).setText(R.string.set_pin_btn_next);
				IOsSetPINActivity.getHintView(this.activity).setText(R.string.set_pin_enterpassword);
			} else {
				IOsSetPINActivity.getPasswordView(this.activity).setPassword(null);
				IOsSetPINActivity.submitPin(this.activity);
				IOsSetPINActivity.clearIndicators(this.activity);
			}
		} else if (IOsSetPINActivity.getAction(this.activity).equals("destroy_pin")) {
			// destroy_pin: a correct PIN removes the stored one and closes the screen; a wrong one
			// clears the input for another try.
			IOsSetPINActivity.setThirdPin(this.activity, IOsSetPINActivity.getPasswordView(this.activity).password);
			if (IOsSetPINActivity.checkPinMatch(this.activity, IOsSetPINActivity.getThirdPin(this.activity), IOsSetPINActivity.getStoredPin(this.activity))) {
				IOsSetPINActivity.destroyStoredPin(this.activity);
				this.activity.finish();
			} else {
				IOsSetPINActivity.getPasswordView(this.activity).setPassword(null);
				IOsSetPINActivity.submitPin(this.activity);
				IOsSetPINActivity.clearIndicators(this.activity);
			}
		} else if (IOsSetPINActivity.getAction(this.activity).equals("change_lock_type")) {
			// change_lock_type: after a correct PIN, opens the setup screen for the chosen lock
			// type with action new_pin; slide and unknown types are only logged.
			IOsSetPINActivity.setThirdPin(this.activity, IOsSetPINActivity.getPasswordView(this.activity).password);
			if (IOsSetPINActivity.checkPinMatch(this.activity, IOsSetPINActivity.getThirdPin(this.activity), IOsSetPINActivity.getStoredPin(this.activity))) {
				if (IOsSetPINActivity.getLockTypeName(this.activity).equals("lock_type_fill_number")) {
					Intent intent = new Intent(this.activity, FillNumberChangePassActivity.class);
					intent.putExtra("action", "new_pin");
					this.activity.startActivityForResult(intent, 4);
				} else if (IOsSetPINActivity.getLockTypeName(this.activity).equals("lock_type_pattern")) {
					Intent intent = new Intent(this.activity, PatternChangePassActivity.class);
					intent.putExtra("action", "new_pin");
					this.activity.startActivityForResult(intent, 4);
				} else if (IOsSetPINActivity.getLockTypeName(this.activity).equals("lock_type_slide")) {
					Log.d("locktype slide", "ignore");
				} else {
					Log.d("next lock type", "unknow");
				}

			} else {
				IOsSetPINActivity.getPasswordView(this.activity).setPassword(null);
				IOsSetPINActivity.submitPin(this.activity);
				IOsSetPINActivity.clearIndicators(this.activity);
			}
		} else {
			// Any other action string is only logged and leaves the screen unchanged.
			Log.d("SetPINActivity", "unknown action");
		}
	}
}
