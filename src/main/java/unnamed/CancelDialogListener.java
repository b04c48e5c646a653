/*
 * Closes the lock-type dialog and then asks the settings activity to refresh its views, so the
 * screen matches the stored lock type after a cancel.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

final class CancelDialogListener implements View.OnClickListener {

	CancelDialogListener(changeTypeClickListener owner,
			final Dialog dialog) {

		this.owner = owner;
		this.dialog = dialog;

	}

	private changeTypeClickListener owner;
	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		SettingActivity.callRefreshViews(owner.activity);
	}
}
