/*
 * Dismisses the text-color dialog from its cancel button; nothing is written to preferences here.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {

	CloseDialogListener(textColorClickListener owner, final Dialog dialog) {

		this.dialog = dialog;

	}

	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}
}
