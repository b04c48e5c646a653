/*
 * Handles picking the pattern lock type. From the iOS-style type, a missing PIN sends the user to
 * the pattern screen with action new_pin and request code 2. Otherwise the iOS PIN screen opens
 * with action change_lock_type and request code 3. From fill number, the fill-number screen opens
 * with that action and request code. The target type travels in the lock_type_name extra.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.FillNumberChangePassActivity;
import com.drarotra.mediapro.lockscreen.activity.IOsSetPINActivity;
import com.drarotra.mediapro.lockscreen.activity.PatternChangePassActivity;

final class ChoosePatternListener implements View.OnClickListener {
	ChoosePatternListener(changeTypeClickListener owner, final Dialog dialog) {
		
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
			// "null_value" marks an iOS PIN that was never stored, so there is no old PIN to
			// confirm.
			if (PrefUtils.getString(owner.activity, "pref_pin_code_ios")
					.equals("null_value")) {
				Intent deploy = new Intent(owner.activity,
						PatternChangePassActivity.class);
				deploy.putExtra("action", "new_pin");
				owner.activity.startActivityForResult(deploy, 2);
				dialog.dismiss();
			} else {
				Intent deploy = new Intent(owner.activity,
						IOsSetPINActivity.class);
				deploy.putExtra("action", "change_lock_type");
				deploy.putExtra("lock_type_name", "lock_type_pattern");
				owner.activity.startActivityForResult(deploy, 3);
			}
			
		} else if (PrefUtils
				.getString(owner.activity, "pref_lock_type")
				.equals("lock_type_fill_number")) {
			Intent deploy = new Intent(owner.activity,
					FillNumberChangePassActivity.class);
			deploy.putExtra("action", "change_lock_type");
			deploy.putExtra("lock_type_name", "lock_type_pattern");
			owner.activity.startActivityForResult(deploy, 3);
		}
		else Log.d("Kchecker", "dont know type");
		// Runs after every branch, so the dialog closes even when no activity was started.
		dialog.dismiss();
	
	}
}
