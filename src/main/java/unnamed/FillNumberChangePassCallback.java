/*
 * Receives the fill-number pad's events for the change-PIN screen and mirrors the entry into the
 * activity's display, trimming it to four digits.
 */
package unnamed;

import android.widget.Toast;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.FillNumberChangePassActivity;

/**
 * Keeps fill-number PIN entry to at most 4 digits and shows it.
 */
public final class FillNumberChangePassCallback implements LockInputCallback {

	private FillNumberChangePassActivity activity;

	public FillNumberChangePassCallback(FillNumberChangePassActivity a) {
		this.activity = a;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete() {
		// onComplete and onClear both redisplay whatever the pad currently holds.
		FillNumberChangePassActivity.showCurrentPass(this.activity, FillNumberChangePassActivity.getFillNumberView(this.activity).password);
	}

	@Override
	public void onClear() {
		FillNumberChangePassActivity.showCurrentPass(this.activity, FillNumberChangePassActivity.getFillNumberView(this.activity).password);
	}

	@Override
	public void onInput(String currentPass) {
		// Longer input is cut to 4 and written back to the view, with a toast.
		if (currentPass.length() > 4) {
			// Typing a fifth digit after "1234" gives "12345", which is cut back to "1234".
			// Writing it back means later digits append to four and are cut again.
			currentPass = currentPass.substring(0, 4);
			FillNumberChangePassActivity.getFillNumberView(this.activity).setPassword(currentPass);
			Toast.makeText(this.activity, R.string.too_long_pass, Toast.LENGTH_SHORT).show();
		}
		FillNumberChangePassActivity.showCurrentPass(this.activity, currentPass);
	}

	@Override
	public void onError() {
	}
}
