/*
 * Advances the fill-number screen's PIN flow on each Next/OK click. It reads the action and the
 * pad's current entry from the activity and writes the next state back through the activity's
 * static accessors. Setting a PIN goes from new_pin to confirm_pin and saves only on a match.
 * change_pin, destroy_pin and change_lock_type first check the entry against the stored PIN. Most
 * branches empty the entry afterwards, so each step starts from a blank pad.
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

/**
 * Next/OK handler of the fill-number screen, driven by its action string as the iOS-style PIN
 * screen's is: "new_pin", "confirm_pin", "change_pin", "destroy_pin" or "change_lock_type".
 */
public final class FillNumberChangePassActionClickListener implements View.OnClickListener {
	private FillNumberChangePassActivity activity;

	public FillNumberChangePassActionClickListener(FillNumberChangePassActivity a) {
		this.activity = a;
	}

	/**
	 * Empties the entry and its display.
	 */
	private void clearEntry() {
		FillNumberChangePassActivity.getFillNumberView(this.activity).setPassword(null);
		FillNumberChangePassActivity.showCurrentPass(this.activity, "");
	}

	@Override
	public void onClick(View view) {
		// Read on every click because the steps below change it. A null action would fail at the
		// first equals.
		String action = FillNumberChangePassActivity.getAction(this.activity);
		// The pad's password is never null, since setPassword maps null to an empty string.
		String entry = FillNumberChangePassActivity.getFillNumberView(this.activity).password;
		Log.d("checkaction", action);
		if (action.equals("new_pin")) {
			// Only exactly 4 digits are taken as the new PIN.
			if (entry.length() == 4) {
				// The first PIN is kept on the activity, and the button turns into OK for the
				// confirmation step.
				FillNumberChangePassActivity.setFirstPin(this.activity, entry);
				FillNumberChangePassActivity.getNextButton(this.activity).setText(android.R.string.ok);
				FillNumberChangePassActivity.getHintView(this.activity).setText(R.string.set_Pin_confirmpassword);
				clearEntry();
				// Switched last, so this click only records the PIN and the next click compares.
				FillNumberChangePassActivity.setAction(this.activity, "confirm_pin");
			} else {
				// The entry is kept, so the user can edit it rather than start over.
				Toast.makeText(this.activity, R.string.too_long_pass, Toast.LENGTH_SHORT).show();
			}
		} else if (action.equals("confirm_pin")) {
			// Compared through matchPins with the first PIN from the new_pin step.
			FillNumberChangePassActivity.setSecondPin(this.activity, entry);
			if (FillNumberChangePassActivity.matchPins(
					this.activity, FillNumberChangePassActivity.getFirstPin(this.activity), FillNumberChangePassActivity.getSecondPin(this.activity))) {
				// -1 is the value of Activity.RESULT_OK, so the caller sees success.
				this.activity.setResult(-1, new Intent());
				// The PIN and the lock type are written together, only after a match.
				PrefUtils.putString(this.activity, "pref_pin_code_fill_number", FillNumberChangePassActivity.getSecondPin(this.activity));
				PrefUtils.putString(this.activity, "pref_lock_type", "lock_type_fill_number");
				this.activity.finish();
			} else {
				// On a mismatch the action stays confirm_pin, so the next try is compared with the
				// same first PIN.
				Toast.makeText(this.activity, R.string.confirm_pass_not_match, Toast.LENGTH_LONG).show();
			}
			// Runs after both outcomes; after a match the activity is already finishing.
			clearEntry();
		} else if (action.equals("change_pin")) {
			// The entry is checked against the stored PIN through checkPinMatch.
			FillNumberChangePassActivity.setThirdPin(this.activity, entry);
			// The current PIN restarts the flow at "new_pin"; anything else only clears the entry.
			if (FillNumberChangePassActivity.checkPinMatch(this.activity, FillNumberChangePassActivity.getThirdPin(this.activity), FillNumberChangePassActivity.getStoredPin(this.activity))) {
				// On a match the screen resets to the new-PIN step, with the Next label and its
				// hint.
				FillNumberChangePassActivity.setAction(this.activity, "new_pin");
				FillNumberChangePassActivity.getNextButton(this.activity).setText(R.string.set_pin_btn_next);
				FillNumberChangePassActivity.getHintView(this.activity).setText(R.string.set_pin_enterpassword);
			}
			clearEntry();
		} else if (action.equals("destroy_pin")) {
			FillNumberChangePassActivity.setThirdPin(this.activity, entry);
			if (FillNumberChangePassActivity.checkPinMatch(this.activity, FillNumberChangePassActivity.getThirdPin(this.activity), FillNumberChangePassActivity.getStoredPin(this.activity))) {
				// destroyStoredPin runs only after the current PIN is proven, and then the screen
				// closes.
				FillNumberChangePassActivity.destroyStoredPin(this.activity);
				this.activity.finish();
			} else {
				// A wrong PIN keeps the destroy_pin action and only clears the entry.
				clearEntry();
			}
		} else if (action.equals("change_lock_type")) {
			FillNumberChangePassActivity.setThirdPin(this.activity, entry);
			if (FillNumberChangePassActivity.checkPinMatch(this.activity, FillNumberChangePassActivity.getThirdPin(this.activity), FillNumberChangePassActivity.getStoredPin(this.activity))) {
				// The next lock's screen sets its secret with request code 4; "lock_type_slide"
				// and unknown types start nothing.
				Intent intent = null;
				// The target type comes from the activity. A match starts the new type's set-up
				// screen in its new_pin step.
				if (FillNumberChangePassActivity.getLockTypeName(this.activity).equals("lock_type_os_9")) {
					intent = new Intent(this.activity, IOsSetPINActivity.class);
				} else if (FillNumberChangePassActivity.getLockTypeName(this.activity).equals("lock_type_pattern")) {
					intent = new Intent(this.activity, PatternChangePassActivity.class);
				} else {
					// For other types, logging the name is the only effect, and the entry is left
					// as typed.
					Log.d("next lock type", FillNumberChangePassActivity.getLockTypeName(this.activity));
				}
				if (intent != null) {
					intent.putExtra("action", "new_pin");
					// Started for result, so this activity stays open under the next screen.
					this.activity.startActivityForResult(intent, 4);
				}
			} else {
				clearEntry();
			}
		} else {
			// Nothing changes for an action outside the five.
			Log.d("FillNumberChangePass", "unknown action");
		}
	}
}
