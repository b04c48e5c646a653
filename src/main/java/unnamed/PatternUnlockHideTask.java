package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.PatternUnlockActivity;

public final class PatternUnlockHideTask extends PatternUnlockBaseTask {
	private PatternUnlockActivity activity;

	public PatternUnlockHideTask(PatternUnlockActivity a) {
		this.activity = a;
	}

	@Override
	public void hide() {
		// Does nothing when there is no ad view. Otherwise it destroys the view and then hides it
		// if it is still set.
		if (this.activity.adView != null) {
			this.activity.adView.destroy();
			if (this.activity.adView != null) {
				this.activity.adView.setVisibility(View.GONE);
			}
		}
	}
}
