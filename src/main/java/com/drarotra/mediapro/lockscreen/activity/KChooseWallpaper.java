/*
 * Lets the user page through the wallpapers bundled as drawables in a ViewPager fed by
 * ResourceImageAdapter. getHandler exposes a Handler created with the activity to code outside
 * this class.
 */
package com.drarotra.mediapro.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.drarotra.mediapro.lockscreen.R;

import unnamed.KChooseWallpaperCallback;
import unnamed.ResourceImageAdapter;

/**
 * Pages through the wallpapers bundled as drawables.
 */
public class KChooseWallpaper extends Activity {

	/**
	 * Bound to the looper of the thread that constructs the activity, which is the main thread, so
	 * posted work runs there.
	 */
	private final Handler handler = new Handler();

	public KChooseWallpaper() {
		new KChooseWallpaperCallback(this);
	}

	public static Handler getHandler(KChooseWallpaper my) {
		return my.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.k_activity_choose_wallpaper);
		ViewPager pager = (ViewPager) findViewById(R.id.pager_k_choose_wallpaper);
		pager.setAdapter(new ResourceImageAdapter(this));
	}
}
