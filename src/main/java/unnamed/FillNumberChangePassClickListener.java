/*
 * Clicking empties the pad and the activity's display together, matching the action listener's
 * clearEntry so the two stay in step.
 */
package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.FillNumberChangePassActivity;

/**
 * Resets fill-number PIN entry: clears the view's password and its display.
 */
public final class FillNumberChangePassClickListener implements View.OnClickListener {
	private FillNumberChangePassActivity activity;

	public FillNumberChangePassClickListener(FillNumberChangePassActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View view) {
		// setPassword(null) stores an empty string, so later key presses append to nothing.
		FillNumberChangePassActivity.getFillNumberView(this.activity).setPassword(null);
		FillNumberChangePassActivity.showCurrentPass(this.activity, "");
	}
}
