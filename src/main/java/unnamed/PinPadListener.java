/*
 * Connects PIN pad events to a PinLockPagerAdapter: typed digits update the dot indicators and, at
 * four digits, trigger the PIN check. Completion and clearing both reset the indicators, and an
 * error passes the typed password to launchApp.
 */
package unnamed;

import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;

final class PinPadListener implements LockInputCallback{
	
	private PinLockPagerAdapter lockView;
	
	PinPadListener(PinLockPagerAdapter lockView) {
		this.lockView = lockView;
	}

	public final void onError() {
		this.lockView.launchApp(this.lockView.passwordView.password);
	}

	/**
	 * Each key press vibrates for 50 ms. Input is capped at four digits, and exactly four digits
	 * go to PinLockPagerAdapter.checkPin.
	 */
	public final void onInput(String val) {
		LockScreenUtils.vibrate(this.lockView.service,50L);
		TextView verifyButton = this.lockView.cancelButton;
		// Once any key is pressed, the cancel button is relabeled as delete.
		verifyButton.setText(R.string.btn_delete);
		// Longer input is cut to four characters and written back to the password view so its
		// stored value matches, e.g. "12345" becomes "1234".
		if (val.length() > 4) {
			val = val.substring(0, 4);
			this.lockView.passwordView.setPassword(val);
		}
		this.lockView.showPin(val);
		if (val.length() == 4) PinLockPagerAdapter.checkPin(this.lockView, val);
	}

	public final void onComplete() {
		this.lockView.resetIndicators();
	}

	public final void onClear() {
		this.lockView.resetIndicators();
	}

	public final void onStart() {
	}
}
