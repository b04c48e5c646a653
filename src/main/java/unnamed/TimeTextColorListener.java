/*
 * Applies each color the time-text picker reports to the time preview text and logs it as a packed
 * int, giving a live preview inside the text-color dialog.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import uz.shift.colorpicker.OnColorChangedListener;

final class TimeTextColorListener implements OnColorChangedListener {
	TimeTextColorListener(textColorClickListener owner,
			final TextView timeTextColorPreview) {

		this.textView = timeTextColorPreview;
	}

	private final TextView textView;

	@Override
	public void onColorChanged(int color) {
		textView.setTextColor(color);

		Log.d("K checker color", color + "");

	}
}
