/*
 * Opens the dialog for editing the slide text, prefilled with the stored text, and saves the edit
 * through SlideTextSaveListener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class SlideTextDialogOpener implements View.OnClickListener {
    final SettingActivity activity;

    public SlideTextDialogOpener(SettingActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	final Dialog dialog = new Dialog(activity);
	dialog.setContentView(R.layout.dialog_set_text_slide);
	dialog.setTitle(R.string.dialog_text_to_slide);
	EditText editText = (EditText) dialog.findViewById(R.id.edt_slide_text);
	String slideText = PrefUtils.getString(activity, "pref_text_slide");
	// "null_value" marks no custom text, so the default slide_to_unlock string is shown instead.
	if (slideText.equals("null_value")) {
	    slideText = activity.getString(R.string.slide_to_unlock);
	}
	editText.setText(slideText);
	Button okButton = (Button) dialog.findViewById(R.id.btn_ok_dialog);
	// The listener gets this opener so it can reach the activity for the preference write.
	okButton.setOnClickListener(new SlideTextSaveListener(this, editText, dialog));
	dialog.show();
    }

}
