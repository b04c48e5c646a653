/*
 * Answers PatternView events on the pattern change screen by writing a log line for each one.
 */
package unnamed;

import android.util.Log;

import com.drarotra.mediapro.lockscreen.activity.PatternChangePassActivity;

/**
 * Pattern events on the change screen only log: the Next button reads the drawn pattern from the
 * view.
 */
public final class PatternChangeHandler implements PatternListener {
	private PatternChangePassActivity activity;

	public PatternChangeHandler(PatternChangePassActivity a) {
		this.activity = a;
	}

	@Override
	public void onStart() {
		Log.d("onPatternStart", "4");
	}

	@Override
	public void onCellAdded() {
		Log.d("onPatternCellAdded", "1");
	}

	@Override
	public void onDetected() {
		// Logs the drawn cells in getPattern's comma form, such as "0,4,8".
		Log.d("onPatternDetected", PatternChangePassActivity.getPatternView(this.activity).getPattern());
	}

	@Override
	public void onCleared() {
		Log.d("onPatternCleared", "2");
	}
}
