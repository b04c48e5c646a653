/*
 * Shows the time-format dialog with the saved choice pre-checked and lets the user switch between
 * 12 and 24 hours.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioGroup;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class dateFormatClickListener implements OnClickListener {

	/**
	 * Package-visible so the radio listener can write the preference and update the settings label
	 * through it.
	 */
	SettingActivity activity;

	public dateFormatClickListener(SettingActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		final Dialog dialog = new Dialog(activity);

		dialog.setContentView(R.layout.dialog_setting_time_format);
		dialog.setTitle(R.string.dialog_time_format);

		Button cancelTimeFormat = (Button) dialog
				.findViewById(R.id.btn_cancel_dialog);
		RadioGroup radioGroup = (RadioGroup) dialog
				.findViewById(R.id.radio_group_setting_time_format);
		dialog.findViewById(R.id.radio_12);
		dialog.findViewById(R.id.radio_24);

		// if don't have pref then force to 12 h format
		if (PrefUtils.getString(activity, "pref_time_format").equals(
				"null_value")
				|| PrefUtils.getString(activity, "pref_time_format").equals(
						"format_12"))
			radioGroup.check(R.id.radio_12);
		else
			radioGroup.check(R.id.radio_24);
		// Attached after the initial check call, so pre-selecting the stored format neither writes
		// the preference nor closes the dialog; attaching it first would dismiss the dialog as
		// soon as it opened.
		radioGroup.setOnCheckedChangeListener(new TimeFormatCheckListener(this,
				dialog));

		cancelTimeFormat.setOnClickListener(new CancelDismissListener(this,
				dialog));
		dialog.show();
	}
}
