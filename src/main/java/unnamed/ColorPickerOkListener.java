/*
 * OK button handler for the text color dialog: stores both pickers' colors as preferences and then
 * closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import uz.shift.colorpicker.LineColorPicker;

final class ColorPickerOkListener implements
        android.view.View.OnClickListener {

    private textColorClickListener clickListener;
    private final Dialog dialog;
    private final LineColorPicker timeColorPicker;
    private final LineColorPicker slideColorPicker;

    ColorPickerOkListener(textColorClickListener clickListener, LineColorPicker timeColorPicker, LineColorPicker slideColorPicker, Dialog dialog) {
        this.clickListener = clickListener;
        this.timeColorPicker = timeColorPicker;
        this.slideColorPicker = slideColorPicker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
	// Colors are stored as decimal strings of the picker's int color, so readers must parse them
	// back; the dialog is dismissed only after both writes.
	PrefUtils.putString(clickListener.activity, "pref_time_text_color", String.valueOf(timeColorPicker.getColor()));
	PrefUtils.putString(clickListener.activity, "pref_slide_text_color", String.valueOf(slideColorPicker.getColor()));
	dialog.dismiss();
    }
}
