/*
 * Saves the dialog's edited slide text and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class SlideTextSaveListener implements
        android.view.View.OnClickListener {

    private SlideTextDialogOpener opener;
    private final EditText editText;
    private final Dialog dialog;

    SlideTextSaveListener(SlideTextDialogOpener opener, EditText editText, Dialog dialog) {
        this.opener = opener;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
	// Stores the text exactly as typed, so an empty string is saved as is and is not the
	// "null_value" marker.
	PrefUtils.putString(opener.activity, "pref_text_slide", editText.getText().toString());
	dialog.dismiss();
    }

}
