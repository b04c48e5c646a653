/*
 * Shows a dialog with two color pickers, one for the time text and one for the slide text, each
 * with a live preview. Both pickers get the same nine-color palette parsed from hex strings. The
 * picker listeners only recolor the previews, while the OK button gets both pickers and the
 * default button gets the dialog. The slide picker and its preview appear only for the iOS-style
 * lock type.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.SettingActivity;
import com.drarotra.mediapro.lockscreen.view.ButtonIos;

import uz.shift.colorpicker.LineColorPicker;

public final class textColorClickListener implements OnClickListener {

	/**
	 * Package-visible and final because the dialog's listeners receive this object.
	 */
	final SettingActivity activity;

	public textColorClickListener(SettingActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		final Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.dialog_set_text_color);
		dialog.setTitle(R.string.dialog_set_text_color);
		final LineColorPicker timeTextColorPicker = (LineColorPicker) dialog
				.findViewById(R.id.picker_time_text);

		final LineColorPicker slideTextColorPicker = (LineColorPicker) dialog
				.findViewById(R.id.picker_slide_text);

		ButtonIos cancelUseColor = (ButtonIos) dialog
				.findViewById(R.id.btn_cancel);

		ButtonIos okUseColor = (ButtonIos) dialog.findViewById(R.id.btn_ok);

		ButtonIos setDefaultUseColor = (ButtonIos) dialog
				.findViewById(R.id.btn_default);

		final TextView timeTextColorPreview = (TextView) dialog
				.findViewById(R.id.time_text_color_preview);

		final TextView slideTextColorPreview = (TextView) dialog
				.findViewById(R.id.slide_text_color_preview);

		final String c_strings[] = { "#FFFFFF", "#b6fcd5", "#56dc28",
				"#1f457a", "#ff3d7f",
				"#581047", "#d1694a", "#c54657", "#000000" };
		;

		final int colors[] = new int[c_strings.length];

		// convert strings into int color values
		for (int i = 0; i < c_strings.length; i++) {

			// parseColor turns each #RRGGBB string into an opaque ARGB int, for example #000000
			// becomes 0xFF000000; a malformed string would throw IllegalArgumentException.
			colors[i] = Color.parseColor(c_strings[i]);
		}

		timeTextColorPicker.setColors(colors);
		slideTextColorPicker.setColors(colors);

		// Both pickers start on fixed palette entries, index 0 for time and index 8, the last of
		// the nine, for slide, not on any saved color.
		timeTextColorPicker.setSelectedColor(colors[0]);
		slideTextColorPicker.setSelectedColor(colors[8]);

		timeTextColorPicker
				.setOnColorChangedListener(new TimeTextColorListener(this,
						timeTextColorPreview));

		slideTextColorPicker
				.setOnColorChangedListener(new SlideTextColorListener(this,
						slideTextColorPreview));

		cancelUseColor.setOnClickListener(new CloseDialogListener(this, dialog));

		okUseColor.setOnClickListener(new ColorPickerOkListener(this,
				timeTextColorPicker, slideTextColorPicker, dialog));

		setDefaultUseColor.setOnClickListener(new ColorPickerResetListener(
				this, dialog));

		if (PrefUtils.getString(activity, "pref_lock_type").equals(
				"lock_type_os_9")) {
			slideTextColorPicker.setVisibility(View.VISIBLE);
			slideTextColorPreview.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden picker and preview take no space in the
			// dialog layout.
			slideTextColorPicker.setVisibility(View.GONE);
			slideTextColorPreview.setVisibility(View.GONE);
		}
		dialog.show();
	}
}
