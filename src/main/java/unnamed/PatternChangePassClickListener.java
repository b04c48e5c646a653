/*
 * Drives the pattern setup screen's next button through the activity's action string. new_pin
 * captures a pattern and moves to confirm_pin, and confirm_pin stores the pattern and
 * lock_type_pattern when the two drawings match. change_pin, destroy_pin and change_lock_type
 * first compare the drawing with the saved pattern. Unlike the PIN listener, this one applies no
 * length check or toast, and between steps it clears only the pattern view.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.FillNumberChangePassActivity;
import com.drarotra.mediapro.lockscreen.activity.IOsSetPINActivity;
import com.drarotra.mediapro.lockscreen.activity.PatternChangePassActivity;

public final class PatternChangePassClickListener implements View.OnClickListener {
	private PatternChangePassActivity activity;

	public PatternChangePassClickListener(PatternChangePassActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View view) {
		Log.d("checkaction", PatternChangePassActivity.getAction(this.activity));
		if (PatternChangePassActivity.getAction(this.activity).equals("new_pin")) {
			// The new pattern is captured before clearPattern empties the view.
			PatternChangePassActivity.setFirstPattern(this.activity, PatternChangePassActivity.getPatternView(this.activity).getPattern());
			PatternChangePassActivity.getNextButton(this.activity).setText(android.R.string.ok);
			PatternChangePassActivity.getStatusText(this.activity).setText(R.string.hint_confirm_pattern);
			// Clearing after capture lets the user draw the confirmation on an empty grid.
			PatternChangePassActivity.getPatternView(this.activity).clearPattern();
			PatternChangePassActivity.setAction(this.activity, "confirm_pin");
		} else if (PatternChangePassActivity.getAction(this.activity).equals("confirm_pin")) {
			PatternChangePassActivity.getNextButton(this.activity).setText(android.R.string.ok);
			// The second drawing is compared with the first; on a mismatch only a log line is
			// written, and the action stays confirm_pin for another try.
			PatternChangePassActivity.setSecondPattern(this.activity, PatternChangePassActivity.getPatternView(this.activity).getPattern());
			if (PatternChangePassActivity.verifyPatternsMatch(
					this.activity, PatternChangePassActivity.getFirstPattern(this.activity), PatternChangePassActivity.getSecondPattern(this.activity))) {
				Intent result = new Intent();
				// -1 is Activity.RESULT_OK, returned to whichever screen started this one for a
				// result.
				this.activity.setResult(-1, result);
				// Stores the confirmed pattern and makes lock_type_pattern the active lock type.
				PrefUtils.putString(this.activity, "pref_pin_code_pattern", PatternChangePassActivity.getSecondPattern(this.activity));
				PrefUtils.putString(this.activity, "pref_lock_type", "lock_type_pattern");
				this.activity.finish();
			} else {
				Log.d("validatePIN", "false");
			}
			// Clearing runs on both outcomes, even after finish has been called.
			PatternChangePassActivity.getPatternView(this.activity).clearPattern();
		} else if (PatternChangePassActivity.getAction(this.activity).equals("change_pin")) {
			// change_pin: a drawing that matches the saved pattern switches to new_pin and resets
			// the button and status texts; otherwise the view is only cleared.
			PatternChangePassActivity.setConfirmPattern(this.activity, PatternChangePassActivity.getPatternView(this.activity).getPattern());
			if (PatternChangePassActivity.checkPatternsMatch(
					this.activity, PatternChangePassActivity.getConfirmPattern(this.activity), PatternChangePassActivity.getSavedPattern(this.activity))) {
				PatternChangePassActivity.setAction(this.activity, "new_pin");
				PatternChangePassActivity.getPatternView(this.activity).clearPattern();
				PatternChangePassActivity.getNextButton(this.activity).setText(R.string.set_pin_btn_next);
				PatternChangePassActivity.getStatusText(this.activity).setText(R.string.set_pin_enterpassword);
			} else {
				PatternChangePassActivity.getPatternView(this.activity).clearPattern();
			}
		} else if (PatternChangePassActivity.getAction(this.activity).equals("destroy_pin")) {
			// destroy_pin: a matching drawing resets the saved pattern and closes the screen.
			PatternChangePassActivity.setConfirmPattern(this.activity, PatternChangePassActivity.getPatternView(this.activity).getPattern());
			if (PatternChangePassActivity.checkPatternsMatch(
					this.activity, PatternChangePassActivity.getConfirmPattern(this.activity), PatternChangePassActivity.getSavedPattern(this.activity))) {
				PatternChangePassActivity.resetSavedPattern(this.activity);
				this.activity.finish();
			} else {
				PatternChangePassActivity.getPatternView(this.activity).clearPattern();
			}
		} else if (PatternChangePassActivity.getAction(this.activity).equals("change_lock_type")) {
			// change_lock_type: after a matching drawing, starts the number or PIN setup screen
			// with action new_pin; slide does nothing, and no other type is handled.
			PatternChangePassActivity.setConfirmPattern(this.activity, PatternChangePassActivity.getPatternView(this.activity).getPattern());
			if (PatternChangePassActivity.checkPatternsMatch(
					this.activity, PatternChangePassActivity.getConfirmPattern(this.activity), PatternChangePassActivity.getSavedPattern(this.activity))) {
				if (PatternChangePassActivity.getLockTypeName(this.activity).equals("lock_type_fill_number")) {
					Intent intent = new Intent(this.activity, FillNumberChangePassActivity.class);
					intent.putExtra("action", "new_pin");
					this.activity.startActivityForResult(intent, 4);
				} else if (PatternChangePassActivity.getLockTypeName(this.activity).equals("lock_type_os_9")) {
					Intent intent = new Intent(this.activity, IOsSetPINActivity.class);
					intent.putExtra("action", "new_pin");
					this.activity.startActivityForResult(intent, 4);
				} else if (PatternChangePassActivity.getLockTypeName(this.activity).equals("lock_type_slide")) {
					// nothing to do for the slide lock
				}
			} else {
				PatternChangePassActivity.getPatternView(this.activity).clearPattern();
			}
		} else {
			// Unknown actions are logged and ignored.
			Log.d("SetPINActivity", "unknown action");
		}

	}
}
