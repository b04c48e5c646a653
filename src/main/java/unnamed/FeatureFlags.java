/*
 * Keeps per-key ask counters in the default shared preferences to decide when prompts appear. It
 * also builds the exit dialog, whose buttons open the store page, start a feedback mail or finish
 * the activity. Each counter is written with commit before the decision, so a call is counted even
 * when it returns false.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.drarotra.mediapro.lockscreen.R;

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
		// asked is the count before this call. With n = 2 the first two calls see 0 and 1 and
		// answer false; the third answers true if the date has passed.
		prefs.edit().putInt(key, asked + 1).commit();
		try {
			// The trailing Z is matched as a literal, so the time is read in the device's default
			// zone. A null date string lands in the catch.
			Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(isoDate);
			return date.before(new Date()) && asked >= n;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Counts this back press and, from the n-th one on, shows the exit dialog: rate the app, send
	 * feedback by mail to address with subject, or leave. Returns whether the dialog shows.
	 */
	public static boolean showExitDialog(final Context context, int n, final String address, final String subject) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// backs includes this press. With n = 3 the first two presses return false, and the third
		// and every later press show the dialog. An n of 1 or less shows it from the first press.
		int backs = prefs.getInt("pref_exit_dialog_backs", 0) + 1;
		prefs.edit().putInt("pref_exit_dialog_backs", backs).commit();
		if (backs < n)
			return false;
		new AlertDialog.Builder(context)
				.setMessage(R.string.exit_dialog_message)
				.setPositiveButton(R.string.exit_dialog_rate, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openStorePage(context);
					}
				})
				.setNeutralButton(R.string.exit_dialog_feedback, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
						intent.putExtra(Intent.EXTRA_SUBJECT, subject);
						// Starts nothing when no app on the device handles mailto.
						if (intent.resolveActivity(context.getPackageManager()) != null)
							context.startActivity(intent);
					}
				})
				.setNegativeButton(R.string.exit_dialog_leave, new DialogInterface.OnClickListener() {
					// The leave button casts context to Activity, so this dialog needs an Activity
					// context.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				})
				.show();
		return true;
	}

	/**
	 * Opens the app's store page from the view's context.
	 */
	public static void openRating(View view) {
		openStorePage(view.getContext());
	}

	private static void openStorePage(Context context) {
		// The store link is built from the running package name, so it follows the installed app
		// id.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
		// Nothing happens when no app can open the link.
		if (intent.resolveActivity(context.getPackageManager()) != null)
			context.startActivity(intent);
	}
}
