/*
 * Opens the in-app theme screen as a wallpaper source and then dismisses the chooser dialog, so
 * the new screen is launched before the dialog goes away.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.ThemeActivity;

final class WallpaperFromAppListener implements View.OnClickListener {

	WallpaperFromAppListener(wallpaperClickListener owner,
			final Dialog dialog) {

		this.owner = owner;
		this.dialog = dialog;

	}

	private wallpaperClickListener owner;
	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, ThemeActivity.class);
		owner.activity.startActivity(intent);
		dialog.dismiss();

	}
}
