/*
 * Shows a small chooser for where a new wallpaper comes from. Each click builds a new dialog, and
 * its app, gallery and cancel buttons each get a listener holding this object and that dialog, so
 * each choice can start its screen and close the chooser.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class wallpaperClickListener implements OnClickListener {

	/**
	 * Package-visible so the source listeners can start activities from it.
	 */
	final SettingActivity activity;

	public wallpaperClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		final Dialog chooseFromDialog = new Dialog(activity);
		chooseFromDialog.setContentView(R.layout.dialog_wallpaper_setting);
		chooseFromDialog.setTitle(R.string.dialog_wallpaper_setting);

		Button cancelDialog = (Button) chooseFromDialog
				.findViewById(R.id.btn_cancel_dialog_wallpaper);

		Button chooseFromApp = (Button) chooseFromDialog
				.findViewById(R.id.btn_from_app);

		Button chooseFromGallery = (Button) chooseFromDialog
				.findViewById(R.id.btn_from_gallery);

		chooseFromApp.setOnClickListener(new WallpaperFromAppListener(this,
				chooseFromDialog));

		chooseFromGallery.setOnClickListener(new WallpaperFromGalleryListener(
				this, chooseFromDialog));

		cancelDialog.setOnClickListener(new DismissDialogListener(this,
				chooseFromDialog));

		chooseFromDialog.show();
	}
}
