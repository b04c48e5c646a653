/*
 * Dismisses the wallpaper-source dialog from its cancel button without opening either wallpaper
 * source.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

	DismissDialogListener(wallpaperClickListener owner,
			final Dialog dialog) {

		this.dialog = dialog;
	}
	
	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
