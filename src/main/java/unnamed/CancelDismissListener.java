/*
 * Dismisses the time-format dialog when its cancel button is clicked, leaving the stored time
 * format as it was.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class CancelDismissListener implements View.OnClickListener {

	CancelDismissListener(dateFormatClickListener owner, final Dialog dialog) {

		this.dialog = dialog;
	}

	private final Dialog dialog;

	@Override
	public void onClick(View v) {

		dialog.dismiss();

	}
}
