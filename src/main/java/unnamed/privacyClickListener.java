/*
 * Opens a fixed store page in whatever app handles view intents for that link. resolveActivity is
 * checked first because startActivity throws ActivityNotFoundException when no app can handle the
 * intent; in that case the click does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class privacyClickListener implements OnClickListener {
	private SettingActivity activity;

	public privacyClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Uri uri = Uri
				.parse("http://play.google.com/store/apps/details?id=com.livewallpaper.clock.mediapro");

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		// Start the activity only if something can handle the intent
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(intent);
		}
	}

}
