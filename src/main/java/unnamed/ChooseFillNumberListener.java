/*
 * Handles picking the fill-number lock type in the lock-type dialog. It reads the current lock
 * type from preferences and starts a screen for the switch, with request code 2 when a new code
 * must be created and 3 for a type change, so the result returns to the settings activity. The
 * target type travels in the lock_type_name extra.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.FillNumberChangePassActivity;
import com.drarotra.mediapro.lockscreen.activity.IOsSetPINActivity;
import com.drarotra.mediapro.lockscreen.activity.PatternChangePassActivity;

final class ChooseFillNumberListener implements View.OnClickListener {
	ChooseFillNumberListener(changeTypeClickListener owner,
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
				.equals("lock_type_os_9")) {
			// A stored iOS PIN that still reads "null_value" means none was ever set, so the user
			// goes to the fill-number screen with action new_pin instead of confirming an old PIN.
			if (PrefUtils.getString(owner.activity, "pref_pin_code_ios")
					.equals("null_value")) {
				Intent deploy = new Intent(owner.activity,
						FillNumberChangePassActivity.class);
				deploy.putExtra("action", "new_pin");
				owner.activity.startActivityForResult(deploy, 2);
				dialog.dismiss();
			} else {
				Intent deploy = new Intent(owner.activity,
						IOsSetPINActivity.class);
				deploy.putExtra("action", "change_lock_type");
				deploy.putExtra("lock_type_name",
						"lock_type_fill_number");
				owner.activity.startActivityForResult(deploy, 3);
			}

		} else if (PrefUtils
				.getString(owner.activity, "pref_lock_type")
				.equals("lock_type_pattern")) {
			Intent deploy = new Intent(owner.activity,
					PatternChangePassActivity.class);
			deploy.putExtra("action", "change_lock_type");
			deploy.putExtra("lock_type_name", "lock_type_fill_number");
			owner.activity.startActivityForResult(deploy, 3);
		} else {
			// Any other stored type, such as slide, starts nothing, but the dialog is still
			// dismissed below.
			Log.d("Kchecker", "dont know type");
		}
		dialog.dismiss();

	}
}
