/*
 * List adapter over the static CameraPagerAdapter.notifications list, which supplies both the row
 * count and each row's item, so the rows always mirror that shared list. getView reuses recycled
 * rows and fills the icon, title, text and a relative time label for each NotificationItem. The
 * label uses the item's own context to choose 24- or 12-hour patterns and today or yesterday
 * wording.
 */
package unnamed;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;

import java.util.Calendar;

public final class NotificationAdapter extends BaseAdapter {

	/**
	 * Fetched lazily from the first parent's context and reused for every later row.
	 */
	private LayoutInflater inflater;
	
	public final Object getItem(int position) {
		return CameraPagerAdapter.notifications.get(position);
	}

	public final int getCount() {
		return CameraPagerAdapter.notifications.size();
	}

	/**
	 * The id is the position itself, so ids shift whenever the shared list changes.
	 */
	public final long getItemId(int position) {
		return position;
	}


	public final View getView(int position, View convertView, ViewGroup parent) {
		if (null == this.inflater) inflater = (LayoutInflater) parent.getContext()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(
					R.layout.listview_notitfication_item, null);			
		// View ID
		ImageView notifyIcon = (ImageView) convertView
				.findViewById(R.id.notifi_icon);
		TextView notifyTitle = (TextView) convertView
				.findViewById(R.id.notifi_title);
		TextView notifyContent = (TextView) convertView
				.findViewById(R.id.notifi_content);
		TextView notifyDate = (TextView) convertView
				.findViewById(R.id.tv_post_time);

		// Any exception while filling the row, such as a position past the list size, is caught
		// and the row is returned as inflated or recycled.
		try {
			// Set image
			NotificationItem entry = CameraPagerAdapter.notifications.get(position);
			String timePattern;
			String datePattern;
			// The item's own bitmap wins; otherwise the posting package's icon is looked up, and
			// if that lookup throws the launcher icon is used.
			if (entry.icon != null) {
				notifyIcon.setImageBitmap(entry.icon);
			} else {
				try {
					notifyIcon.setImageDrawable(parent.getContext()
							.getPackageManager().getApplicationIcon(
									entry.packageName));
				} catch (Exception e) {
					e.printStackTrace();
					notifyIcon.setImageResource(R.drawable.ic_launcher);
				}
			}
			// The 24-hour setting picks "HH:mm"; anything else picks the 12-hour "hh:mm a" form
			// with an AM/PM marker.
			if (PrefUtils
					.getString(entry.context, "pref_time_format")
					.equals("format_24")) {
				timePattern = "HH:mm";
				datePattern = "dd/MM/yyyy, HH:mm";
			} else {
				timePattern = "hh:mm a";
				datePattern = "dd/MM/yyyy, hh:mm a";
			}
			String textTime = null;

			if (DateUtils.isToday(entry.time)) {
				textTime = entry.context.getString(R.string.today)
						+ ", " + NotificationItem.formatTime(entry.time, timePattern);
			} else {
				// check is yesterday
				long timeInMillis = entry.time;
				// Yesterday test: cal1 is now moved back one day and compared by year, month and
				// day; on the first of a month cal1 rolls into the previous month, so the
				// comparison still matches.
				Calendar cal1 = Calendar.getInstance();
				Calendar cal2 = Calendar.getInstance();
				cal2.setTimeInMillis(timeInMillis);
				cal1.add(Calendar.DATE, -1);
				if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
						&& cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
						&& cal1.get(Calendar.DAY_OF_MONTH) == cal2
								.get(Calendar.DAY_OF_MONTH)) {
					textTime = entry.context.getString(R.string.yesterday)
							+ ", " + NotificationItem.formatTime(entry.time, timePattern);
				} else {
					// Older entries get the full day/month/year pattern plus time.
					textTime = NotificationItem.formatTime(entry.time, datePattern);
				}
			}
			notifyDate.setText(textTime);
			notifyTitle.setText(entry.title);
			notifyContent.setText(entry.text);
		} catch (Exception e) {
		}
		return convertView;
	}
}
