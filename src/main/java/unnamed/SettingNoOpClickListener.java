/*
 * Click listener for the settings screen that ignores both its activity and every click.
 */
package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class SettingNoOpClickListener implements View.OnClickListener {
	public SettingNoOpClickListener(SettingActivity activity) {
	}

	@Override
	public void onClick(View view) {
	}
}
