package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.PatternUnlockActivity;

public final class PatternUnlockShowTask extends PatternUnlockBaseTask {
	private PatternUnlockActivity activity;

	public PatternUnlockShowTask(PatternUnlockActivity a) {
		this.activity = a;
	}

	@Override
	public void show() {
		// The ad view is made visible before the base show runs.
		this.activity.adView.setVisibility(View.VISIBLE);
		super.show();
	}
}
