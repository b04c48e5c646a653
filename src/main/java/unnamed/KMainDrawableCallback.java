/*
 * Animates the main screen's action bar background drawable. Invalidation reapplies the drawable
 * as the background so its new state shows, and scheduled frames are posted to or removed from the
 * activity's handler.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.drarotra.mediapro.lockscreen.activity.KMainActivity;

public final class KMainDrawableCallback implements Drawable.Callback {
	private KMainActivity activity;

	public KMainDrawableCallback(KMainActivity a) {
		this.activity = a;
	}

	@Override
	public void invalidateDrawable(Drawable who) {
		this.activity.getActionBar().setBackgroundDrawable(who);
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		KMainActivity.getHandler(this.activity).postAtTime(what, when);
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		KMainActivity.getHandler(this.activity).removeCallbacks(what);
	}
}
