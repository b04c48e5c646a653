/*
 * Copies each color the slide-text picker reports onto the slide preview text and logs the packed
 * int, so the user sees the choice before confirming.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import uz.shift.colorpicker.OnColorChangedListener;

final class SlideTextColorListener implements OnColorChangedListener {
	SlideTextColorListener(textColorClickListener owner,
			final TextView slideTextColorPreview) {

		this.textView = slideTextColorPreview;
	}

	private final TextView textView;

	@Override
	public void onColorChanged(int color) {
		Log.d("K checker color", color + "");
		textView.setTextColor(color);

	}
}
