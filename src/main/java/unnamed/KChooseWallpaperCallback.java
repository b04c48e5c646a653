/*
 * Lets a drawable used as the action bar background animate. Each invalidation sets it as the
 * background again, and its frame scheduling runs on the activity's handler.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.drarotra.mediapro.lockscreen.activity.KChooseWallpaper;

public final class KChooseWallpaperCallback implements Drawable.Callback {
	private KChooseWallpaper activity;

	public KChooseWallpaperCallback(KChooseWallpaper a) {
		this.activity = a;
	}

	@Override
	public void invalidateDrawable(Drawable who) {
		this.activity.getActionBar().setBackgroundDrawable(who);
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		// when is an uptime in milliseconds, the time base Handler.postAtTime expects.
		KChooseWallpaper.getHandler(this.activity).postAtTime(what, when);
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		KChooseWallpaper.getHandler(this.activity).removeCallbacks(what);
	}
}
