package uz.shift.colorpicker;

/**
 * Stand-in for the colour picker library's listener (uz.shift.colorpicker), which no registry
 * serves: hears the colour picked on a LineColorPicker.
 */
public interface OnColorChangedListener {
	void onColorChanged(int color);
}
