/*
 * Opens the system alarm-setting screen through AlarmClock.ACTION_SET_ALARM.
 */
package unnamed;

import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.TestActivity;

/**
 * click listener for set alarm feature, start set alarm activity
 */
public final class SetAlarmClickListener implements View.OnClickListener {
	
	private TestActivity activity;
	
	public SetAlarmClickListener(TestActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		Intent i = new Intent(AlarmClock.ACTION_SET_ALARM);
		// SINGLE_TOP reuses the alarm screen if it is already on top instead of stacking another
		// copy.
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		// Started for a result, so the result comes back to TestActivity with request code 202.
		activity.startActivityForResult(i, 202);
		
	}

};
