package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Features that show only after a date, or after being asked a number of times.
 */
public final class FeatureFlags {

	/**
	 * Counts this ask under key, then answers true once the date has passed and the key had been
	 * asked at least n times before. A date that does not parse answers false.
	 */
	public static boolean shouldShow(Context context, String key, String isoDate, int n) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int asked = prefs.getInt(key, 0);
		prefs.edit().putInt(key, asked + 1).commit();
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(isoDate);
			return date.before(new Date()) && asked >= n;
		} catch (Exception e) {
			return false;
		}
	}
}
