/*
 * Feeds PIN entry on the setup screen back to the activity. Input is capped at four characters
 * with a too_long_pass toast and then shown on the display, while completing or clearing the input
 * triggers submitPin.
 */
package unnamed;

import android.widget.Toast;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.IOsSetPINActivity;

public final class IOsSetPinCallback implements LockInputCallback {

	private IOsSetPINActivity activity;

	public IOsSetPinCallback(IOsSetPINActivity a) {
		this.activity = a;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete() {
		IOsSetPINActivity.submitPin(this.activity);
	}

	@Override
	public void onClear() {
		IOsSetPINActivity.submitPin(this.activity);

	}

	@Override
	public void onInput(String currentPass) {
		// A fifth digit such as 12345 becomes 1234 and is written back to the view.
		if (currentPass.length() > 4) {
			currentPass = currentPass.substring(0, 4);
			IOsSetPINActivity.getPasswordView(this.activity).setPassword(currentPass);
			Toast.makeText(this.activity, R.string.too_long_pass, Toast.LENGTH_SHORT).show();
		}
		IOsSetPINActivity.updatePassDisplay(this.activity, currentPass);
	}

	@Override
	public void onError() {
	}
}
