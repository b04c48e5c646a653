/*
 * Resets PIN entry on click: empties the input view, calls submitPin and clears the indicators,
 * the same order the action listener uses between steps.
 */
package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.IOsSetPINActivity;

public final class IOsSetPinClickListener implements View.OnClickListener {
	private IOsSetPINActivity activity;

	public IOsSetPinClickListener(IOsSetPINActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View view) {
		IOsSetPINActivity.getPasswordView(this.activity).setPassword(null);
		IOsSetPINActivity.submitPin(this.activity);
		IOsSetPINActivity.clearIndicators(this.activity);
	}
}
