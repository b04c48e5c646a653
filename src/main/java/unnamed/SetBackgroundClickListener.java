/*
 * Saves the wallpaper on the viewer's current pager page as the chosen background and returns to
 * the settings screen. It reads the current item's fileName from the viewer's adapter, writes it
 * under imagebackground in the wallpaper preference file while setting deviceimagebackground to an
 * empty string, and shows a confirmation toast. It then starts SettingActivity and finishes the
 * viewer.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.activity.SettingActivity;
import com.drarotra.mediapro.lockscreen.activity.ViewerActivity;

/**
 * click listener for set wallpaper button in wallpaper view
 */
public final class SetBackgroundClickListener implements View.OnClickListener {
	
	private ViewerActivity viewer;
	
	public SetBackgroundClickListener(ViewerActivity activity)
	{
		this.viewer = activity;
	}
	
	@Override
	public final void onClick(View view) {
		int pagerPosition = viewer.viewPager.getCurrentItem();
		String newBackground = viewer.pagerAdapter.items.get(pagerPosition).fileName;
		
		SharedPreferences pref = viewer.getSharedPreferences(ViewerActivity.wallpaperPrefKey, Activity.MODE_PRIVATE);
		
		ViewerActivity.setSharedPrefs(viewer, pref);
		SharedPreferences.Editor editor = ViewerActivity.getSharedPrefs(viewer).edit();
		editor.putString("imagebackground", newBackground);
		editor.putString("deviceimagebackground", "");
		// commit writes synchronously, so the values are stored before the viewer finishes below.
		editor.commit();
		Toast t = Toast.makeText(viewer.getApplication(), viewer.getResources().getString(R.string.b4), Toast.LENGTH_SHORT);
		t.show();
		
		Intent intentSetting = new Intent(viewer, SettingActivity.class);
		// NO_HISTORY keeps SettingActivity out of the back stack once the user leaves it;
		// CLEAR_TOP closes any activities above an existing SettingActivity instead of stacking a
		// new one.
		intentSetting.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intentSetting.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		viewer.startActivity(intentSetting);
		viewer.finish();
	}
	
};
