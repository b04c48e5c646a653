/*
 * Forwards a click to the static TestActivity.startCalculatorApp, passing along the activity given
 * at construction.
 */
package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.TestActivity;

/**
 * click listener that hands the click over to TestActivity.startCalculatorApp
 */
public final class ActivityActionClickListener implements View.OnClickListener {
	
	/**
	 * Held only so it can be passed to the static call in onClick.
	 */
	private TestActivity activity;
	
	public ActivityActionClickListener(TestActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		TestActivity.startCalculatorApp(activity);
	}
};
