/*
 * Builds and shows the lock-type chooser each time the settings row is clicked. A fresh dialog is
 * inflated per click, and its four type rows and cancel button each get a listener holding this
 * object and that dialog. Through this object's activity field they reach preferences and the
 * settings screen, and each can close the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.SettingActivity;

public final class changeTypeClickListener implements OnClickListener {

	/**
	 * Package-visible so the dialog listeners can read it; final, so every listener works against
	 * the same activity.
	 */
	final SettingActivity activity;

	public changeTypeClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final Dialog chooseTypeDialog = new Dialog(activity);
		// Tapping outside also closes the dialog, but without the view refresh the cancel button
		// triggers.
		chooseTypeDialog.setCanceledOnTouchOutside(true);
		chooseTypeDialog.setContentView(R.layout.dialog_choose_lock_type);
		chooseTypeDialog.setTitle(R.string.dialog_choose_lock_type);

		LinearLayout choose_type_fill_number = (LinearLayout) chooseTypeDialog
				.findViewById(R.id.choose_type_fill_number);

		LinearLayout choose_type_ios = (LinearLayout) chooseTypeDialog
				.findViewById(R.id.choose_type_ios);

		LinearLayout choose_type_pattern = (LinearLayout) chooseTypeDialog
				.findViewById(R.id.choose_type_pattern);

		LinearLayout choose_type_slide = (LinearLayout) chooseTypeDialog
				.findViewById(R.id.choose_type_slide);

		Button cancelChooseType = (Button) chooseTypeDialog
				.findViewById(R.id.btn_cancel);
		choose_type_fill_number
				.setOnClickListener(new ChooseFillNumberListener(this,
						chooseTypeDialog));

		choose_type_ios.setOnClickListener(new ChooseOs9Listener(this,
				chooseTypeDialog));

		choose_type_pattern.setOnClickListener(new ChoosePatternListener(this,
				chooseTypeDialog));
		choose_type_slide.setOnClickListener(new ChooseSlideListener(this,
				chooseTypeDialog));

		cancelChooseType.setOnClickListener(new CancelDialogListener(this,
				chooseTypeDialog));

		chooseTypeDialog.show();
		
	}
}
