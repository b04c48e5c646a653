/*
 * Closes the given dialog when clicked; TemperatureScaleClickListener attaches it to the cancel
 * button of its scale-choice dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	
	private final Dialog dialog;
	
	DismissClickListener(TemperatureScaleClickListener owner, Dialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
	
}
