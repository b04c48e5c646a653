/*
 * Cancel button of the pattern setup screen: closes the activity without setting a result or
 * writing any preference.
 */
package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.PatternChangePassActivity;

public final class PatternChangePassCancelListener implements View.OnClickListener {
	private PatternChangePassActivity activity;

	public PatternChangePassCancelListener(PatternChangePassActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
