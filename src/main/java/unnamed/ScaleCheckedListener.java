package unnamed;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.drarotra.mediapro.lockscreen.R;

/**
 * Saves the temperature scale picked in the dialog under pref_temperature_scale, updates the
 * settings activity's scale label to match, and then closes the dialog.
 */
final class ScaleCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	private TemperatureScaleClickListener owner;
	private final Dialog dialog;
	
	ScaleCheckedListener(TemperatureScaleClickListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radio_cel) {
			owner.activity.scaleText.setText(R.string.degrees_celcius);
			PrefUtils.putString(owner.activity, "pref_temperature_scale", "temp_cel");
			dialog.dismiss();
		} else {
			owner.activity.scaleText.setText(R.string.degrees_fahrenheit);
			PrefUtils.putString(owner.activity, "pref_temperature_scale", "temp_fah");
			dialog.dismiss();
		}
	}
	
}
