/*
 * Reset button handler for the text color dialog: overwrites both stored colors with the
 * "null_value" marker and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class ColorPickerResetListener implements
        android.view.View.OnClickListener {

    private textColorClickListener clickListener;
    private final Dialog dialog;

    ColorPickerResetListener(textColorClickListener clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
	// The same marker SlideTextDialogOpener treats as no stored value for its own key.
	PrefUtils.putString(clickListener.activity, "pref_time_text_color", "null_value");
	PrefUtils.putString(clickListener.activity, "pref_slide_text_color", "null_value");
	dialog.dismiss();
    }
}
