/*
 * Saves the time format chosen in the dialog's radio group, updates the format label on the
 * settings screen and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

final class TimeFormatCheckListener implements RadioGroup.OnCheckedChangeListener {

	TimeFormatCheckListener(dateFormatClickListener owner,
			final Dialog dialog) {

		this.owner = owner;
		this.dialog = dialog;
	}

	private dateFormatClickListener owner;
	private final Dialog dialog;

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		if (id==R.id.radio_12) {
			PrefUtils.putString(owner.activity,
					"pref_time_format", "format_12");

			SettingActivity
					.getTimeFormatText(owner.activity)
					.setText(R.string.format_12h);
			dialog.dismiss();
		} else {
			PrefUtils.putString(owner.activity,
					"pref_time_format", "format_24");

			SettingActivity
					.getTimeFormatText(owner.activity)
					.setText(R.string.format_24h);
			dialog.dismiss();
		}

	}
}
