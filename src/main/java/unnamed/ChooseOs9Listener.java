/*
 * Handles picking the iOS-style lock type. The lock type currently stored chooses between the
 * fill-number and pattern change screens, each started with action change_lock_type, target
 * lock_type_os_9 and request code 3, so the result reaches the settings activity. Other stored
 * types only log a message. The dialog is dismissed on every branch.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.FillNumberChangePassActivity;
import com.drarotra.mediapro.lockscreen.activity.PatternChangePassActivity;

final class ChooseOs9Listener implements View.OnClickListener {
	ChooseOs9Listener(
			changeTypeClickListener owner,
			final Dialog dialog) {

		this.owner = owner;
		this.dialog = dialog;

	}

	private changeTypeClickListener owner;
	private final Dialog dialog;

	@Override
	public void onClick(View v) {

		if (PrefUtils
				.getString(owner.activity, "pref_lock_type")
				.equals("lock_type_fill_number")) {
			Intent deploy = new Intent(owner.activity,
					FillNumberChangePassActivity.class);
			deploy.putExtra("action", "change_lock_type");
			deploy.putExtra("lock_type_name", "lock_type_os_9");
			owner.activity.startActivityForResult(deploy, 3);
		} else if (PrefUtils
				.getString(owner.activity, "pref_lock_type")
				.equals("lock_type_pattern")) {
			Intent deploy = new Intent(owner.activity,
					PatternChangePassActivity.class);
			deploy.putExtra("action", "change_lock_type");
			deploy.putExtra("lock_type_name", "lock_type_os_9");
			owner.activity.startActivityForResult(deploy, 3);
		} else Log.d("Kchecker", "dont know type");
			

		dialog.dismiss();
	}
}
