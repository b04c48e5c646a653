/*
 * Sends the user to the system location settings screen when the location prompt is accepted, so
 * location can be switched on there.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class locationOkListener implements DialogInterface.OnClickListener {

	private SettingActivity activity;

	public locationOkListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent in = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Started through the activity's context field, not through the activity itself.
		activity.context.startActivity(in);
	}

}
