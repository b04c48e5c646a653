/*
 * Handles digit entry on the number unlock screen. Each input vibrates and is capped at eight
 * characters. It is then shown on the indicators and the text display, and it is checked only when
 * it holds exactly four characters. Completion clears the view and resets the indicators.
 */
package unnamed;

import com.drarotra.mediapro.lockscreen.activity.FillNumberUnlockActivity;

public final class FillNumberUnlockCallback implements LockInputCallback {
	private FillNumberUnlockActivity activity;

	public FillNumberUnlockCallback(FillNumberUnlockActivity a) {
		this.activity = a;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete() {
		FillNumberUnlockActivity.getFillNumberView(this.activity).setPassword(null);
		FillNumberUnlockActivity.resetIndicators(this.activity);
	}

	@Override
	public void onClear() {
	}

	@Override
	public void onInput(String currentPass) {
		LockScreenUtils.vibrate(this.activity, 50L);
		// Nine characters such as 123456789 become 12345678, and the shorter value is written back
		// so the view matches.
		if (currentPass.length() > 8) {
			currentPass = currentPass.substring(0, 8);
			FillNumberUnlockActivity.getFillNumberView(this.activity).setPassword(currentPass);
		}
		FillNumberUnlockActivity.showCurrentPass(this.activity, currentPass);
		if (currentPass.length() == 4)
			FillNumberUnlockActivity.checkPassword(this.activity, currentPass);
		FillNumberUnlockActivity.getPassDisplay(this.activity).setText(currentPass);

	}

	@Override
	public void onError() {
	}
}
