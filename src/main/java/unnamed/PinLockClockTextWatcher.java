/*
 * Mirrors the pager's clock text: each change shows the clock and, in 12-hour mode, moves the last
 * three characters into clockSuffix. It reads digitalClock, clockSuffix and is24Hour from the
 * owning PinLockPagerAdapter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PinLockClockTextWatcher implements TextWatcher {

	private PinLockPagerAdapter owner;
	
	PinLockClockTextWatcher(PinLockPagerAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void afterTextChanged(Editable arg0) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// Set on every change, so the clock shows as soon as it first gets text.
		this.owner.digitalClock.setVisibility(View.VISIBLE);
		// In 12-hour mode the last three characters move to the suffix view, so "10:45 PM" becomes
		// "10:45" plus " PM". The re-fired "10:45" is under six characters, which ends the
		// recursion.
		if(!this.owner.is24Hour && arg0.length() >= 6) {
			this.owner.digitalClock.setText(arg0.toString().subSequence(0, arg0.length() - 3).toString().toUpperCase());
			// The suffix keeps its leading space and is upper-cased.
			this.owner.clockSuffix.setText(arg0.toString().subSequence(arg0.length() - 3, arg0.length()).toString().toUpperCase());
		}
	}
	
}
