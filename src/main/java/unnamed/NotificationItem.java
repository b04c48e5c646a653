/*
 * Value holder for one notification, filled completely by its constructor and read by
 * NotificationAdapter. formatTime turns a millisecond timestamp into text with a SimpleDateFormat
 * pattern, using the default locale and time zone.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class NotificationItem {

	public Context context;
	public Bitmap icon;
	public String title;
	public String text;
	public String packageName;
	public long time;

	/**
	 * A new formatter is built on every call, so callers can pass any pattern.
	 */
	public static String formatTime(long timeMillis, String pattern) {		
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMillis);
		return df.format(cal.getTime());
	}
	
	public NotificationItem(Context context, String tag, Bitmap icon,
			String title, String text, String pkgName, long millis) {
		this.context = context;
		this.icon = icon;
		this.title = title;
		this.text = text;
		this.packageName = pkgName;
		this.time = millis;
	}
}
