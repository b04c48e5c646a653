/*
 * Pages through the static wallpapers list, whatever it holds when onCreate builds the adapter,
 * and opens at the position given by the ITEM_POS extra. The button hands off to
 * SetBackgroundClickListener, and the static accessors let code outside the class read or set the
 * preferences field. Pressing back opens SettingActivity and closes this screen.
 */
package com.drarotra.mediapro.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Button;

import com.drarotra.mediapro.lockscreen.R;

import java.util.List;

import unnamed.SetBackgroundClickListener;
import unnamed.wallpaperItem;
import unnamed.wallpaperPagerAdapter;

public class ViewerActivity extends Activity {

	public static List<wallpaperItem> wallpapers;

	public ViewPager viewPager;

	private Button viewerButton;

	public static String wallpaperPrefKey="pref_wallpaper";

	public wallpaperPagerAdapter pagerAdapter = null;

	int i;

	/**
	 * Never assigned inside this class; it stays null until setSharedPrefs is called.
	 */
	private SharedPreferences preferences;

	public static SharedPreferences getSharedPrefs(ViewerActivity activity) {
		return activity.preferences;
	}

	public static void setSharedPrefs(ViewerActivity activity, SharedPreferences preferences) {
		activity.preferences = preferences;
	}

	@Override

	protected void onCreate(final Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_background_viewer);


        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter reads the static list as it is at creation, so wallpapers must be assigned
        // before this activity is started.
        this.pagerAdapter = new wallpaperPagerAdapter(this, wallpapers);

        this.viewPager.setAdapter(this.pagerAdapter);


        // Without the extra, the pager opens at index 1, the second page, not the first.
        viewPager.setCurrentItem(getIntent().getIntExtra("ITEM_POS", 1));

        viewerButton=(Button) findViewById(R.id.btn_viewer);
        viewerButton.setOnClickListener(new SetBackgroundClickListener(this));





	}

   @Override

    public void onBackPressed() {

        // Back starts SettingActivity explicitly and finishes this screen.
        Intent activityIntent = new Intent(ViewerActivity.this, SettingActivity.class);
        startActivity(activityIntent);
        finish();



        super.onBackPressed();
    }



}
