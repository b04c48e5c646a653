/*
 * Opens the PIN setup screen from its settings switch: turning the switch on asks for a new PIN,
 * and turning it off asks to remove the stored one.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.widget.CompoundButton;

import com.drarotra.mediapro.lockscreen.activity.IOsSetPINActivity;
import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class SettingOsPinSwitchListener implements CompoundButton.OnCheckedChangeListener {

	private SettingActivity activity;

	public SettingOsPinSwitchListener(SettingActivity a) {
		this.activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Intent intent = new Intent(this.activity, IOsSetPINActivity.class);
		if (isChecked) {
			Log.d("whyyy", "1");
			intent.putExtra("action", "new_pin");
		} else {
			Log.d("whyyy", "2");
			intent.putExtra("action", "destroy_pin");
		}
		// Started without a result, so this screen does not learn whether the PIN was set or
		// removed.
		this.activity.startActivity(intent);
	}
}
