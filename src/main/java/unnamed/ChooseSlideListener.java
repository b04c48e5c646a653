/*
 * Handles picking the slide lock type, which needs no code. Only an iOS-style current type is
 * acted on. With no PIN stored, the preference switches to slide at once and the lock-type label
 * on the settings screen is updated. With a PIN, the iOS PIN screen starts with the slide target
 * and the settings views are refreshed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.IOsSetPINActivity;
import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

final class ChooseSlideListener implements View.OnClickListener {
	ChooseSlideListener(changeTypeClickListener owner, final Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;

	}

	private changeTypeClickListener owner;
	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		if (PrefUtils
				.getString(owner.activity, "pref_lock_type")
				.equals("lock_type_os_9")) {
			if (PrefUtils.getString(owner.activity, "pref_pin_code_ios")
					.equals("null_value")) {
				PrefUtils.putString(owner.activity, "pref_lock_type",
						"lock_type_slide");
				SettingActivity
						.getLockTypeText(owner.activity)
						.setText(
								owner.activity.getString(R.string.type_slide));
				dialog.dismiss();
			} else {
				Intent deploy = new Intent(owner.activity,
						IOsSetPINActivity.class);
				deploy.putExtra("action", "change_lock_type");
				deploy.putExtra("lock_type_name", "lock_type_slide");
				// Started without a result request, unlike the other lock-type choices, so no
				// request code comes back to the settings activity.
				owner.activity.startActivity(deploy);
				SettingActivity.callRefreshViews(owner.activity);
			}
		}

	}
}
