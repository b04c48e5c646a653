/*
 * Opens the crop screen from the wallpaper chooser's gallery button and then dismisses the
 * chooser. No image or extra is put in the intent here.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.drarotra.mediapro.lockscreen.simplecropview.activity.CropViewActivity;

final class WallpaperFromGalleryListener implements View.OnClickListener {

	WallpaperFromGalleryListener(wallpaperClickListener owner,
			final Dialog dialog) {

		this.owner = owner;
		this.dialog = dialog;

	}

	private wallpaperClickListener owner;
	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, CropViewActivity.class);
		owner.activity.startActivity(intent);
		dialog.dismiss();

	}
}
