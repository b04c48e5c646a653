/*
 * Shares the app through a chooser: a plain-text send intent carries the share_title string as
 * subject and the application's package name as body.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class SettingShareClickListener implements View.OnClickListener {
	private SettingActivity activity;

	public SettingShareClickListener(SettingActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View view) {
		// Share App
		try {
			String packageString = this.activity.getApplicationContext().getPackageName();
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.share_title));
			sendIntent.putExtra(Intent.EXTRA_TEXT, packageString);
			// createChooser makes the system ask for a target app each time; any failure, such as
			// no app handling the intent, is printed and ignored.
			this.activity.startActivity(
					Intent.createChooser(sendIntent, this.activity.getString(R.string.share_title_choose)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
