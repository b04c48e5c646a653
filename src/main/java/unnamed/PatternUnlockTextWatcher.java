/*
 * Reformats the unlock screen's clock text as it changes, splitting a 12-hour time into an
 * upper-cased main part and an upper-cased suffix.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.PatternUnlockActivity;

public final class PatternUnlockTextWatcher implements TextWatcher {
	private PatternUnlockActivity activity;

	public PatternUnlockTextWatcher(PatternUnlockActivity a) {
		this.activity = a;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// The clock is made visible on every change; in 24-hour mode, or for text shorter than six
		// characters, nothing is split.
		PatternUnlockActivity.getDigitalClock(this.activity).setVisibility(View.VISIBLE);
		if ((!PatternUnlockActivity.isTwentyFourHour(this.activity)) && (text.length() >= 6)) {
			// The last three characters form the suffix: 10:45 pm becomes 10:45 plus a suffix of a
			// space and PM.
			PatternUnlockActivity.getDigitalClock(this.activity).setText(
					text.toString().subSequence(0, text.length() - 3).toString().toUpperCase());
			PatternUnlockActivity.getClockSuffix(this.activity).setText(
					text.toString().subSequence(text.length() - 3, text.length()).toString().toUpperCase());
		}
	}
}
