package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.WeatherSettingActivity;

/**
 * Opens a dialog for choosing Celsius or Fahrenheit. The radio group is preset from the stored
 * pref_temperature_scale value. It then gets a ScaleCheckedListener, which saves a new choice and
 * closes the dialog, and the cancel button gets a DismissClickListener. The activity field is
 * package-visible so that ScaleCheckedListener can update its scale label.
 */
public final class TemperatureScaleClickListener implements View.OnClickListener {
	
	WeatherSettingActivity activity;
	
	public TemperatureScaleClickListener(WeatherSettingActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		final Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.dialog_weather_scale_choose);
		dialog.setTitle(R.string.dialog_weather_temperature_scale);
		
		Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel_dialog);
		RadioGroup rg_scale = (RadioGroup) dialog.findViewById(R.id.radio_group_weather_scale);
		dialog.findViewById(R.id.radio_cel);
		dialog.findViewById(R.id.radio_fah);
		
		// Celsius is checked when the stored value is null_value or temp_cel; any other stored
		// value checks Fahrenheit.
		if (!PrefUtils.getString(activity, "pref_temperature_scale").equals("null_value")) {
			if (PrefUtils.getString(activity, "pref_temperature_scale").equals("temp_cel"))
				rg_scale.check(R.id.radio_cel);
			else
				rg_scale.check(R.id.radio_fah);
		} else
			rg_scale.check(R.id.radio_cel);
		
		// Attached only after the preset check, so presetting the group does not save a value or
		// close the dialog.
		rg_scale.setOnCheckedChangeListener(new ScaleCheckedListener(this, dialog));
		
		btnCancel.setOnClickListener(new DismissClickListener(this, dialog));
		dialog.show();
		
	}
	
}
