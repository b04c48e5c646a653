package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference holder
 */
public final class PrefsStateHolder {

	private SharedPreferences preferences;
	public SharedPreferences.Editor editor;

	public PrefsStateHolder(Context context) {
		// Changes made through editor persist only after commit or apply.
		preferences = context.getSharedPreferences("PREF_SAVE_STATE_SCREEN", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}
}
