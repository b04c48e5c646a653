/*
 * Click handler for the cancel choice of the location prompt; its click does nothing beyond what
 * the dialog itself does.
 */
package unnamed;

import android.content.DialogInterface;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class locationCancelListener implements DialogInterface.OnClickListener {
	public locationCancelListener(SettingActivity activity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
