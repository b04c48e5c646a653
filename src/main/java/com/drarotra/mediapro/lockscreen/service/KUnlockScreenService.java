/*
 * Runs the overlay lock. onCreate inflates k_activity_main into a full-screen portrait TYPE_PHONE
 * window, sets the wallpaper and a blurred copy of it, and picks the pager's adapter and page
 * listener depending on whether an iOS PIN is saved. The pager is static, so code without the
 * service instance reaches the most recent one. The static helpers read the foreground package and
 * launch an app by package name. onDestroy removes the window.
 */
package com.drarotra.mediapro.lockscreen.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarotra.mediapro.lockscreen.R;

import unnamed.LockPagerAdapter;
import unnamed.PinLockPagerAdapter;
import unnamed.LockScreenUtils;
import unnamed.PrefUtils;
import unnamed.UnlockFadeListener;
import unnamed.UnlockNavListener;

/**
 * The overlay lock: k_activity_main added to the WindowManager as KMainActivity adds it. With an
 * iOS-style PIN stored it pages between the PIN pad and the clock; without one it is a slide lock.
 */
public class KUnlockScreenService extends Service {

	public static ViewPager pager;
	public LinearLayout overlayView;
	public LinearLayout blurView;

	private WindowManager windowManager;
	private ViewGroup contentView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Inflated with a null parent, so the layout is sized by the window params below.
		contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.k_activity_main, null);
		// TYPE_PHONE windows need the draw-over-other-apps permission. OPAQUE fits because the
		// view fills the whole screen.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.OPAQUE);
		layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		windowManager.addView(contentView, layoutParams);

		overlayView = (LinearLayout) contentView.findViewById(R.id.overlay_view);
		blurView = (LinearLayout) contentView.findViewById(R.id.blur_view);
		// Both layers start hidden: the overlay at alpha 0 and the blur view gone.
		overlayView.setAlpha(0);
		hideBlur();

		RelativeLayout openLockView = (RelativeLayout) contentView.findViewById(R.id.open_lock_view);
		Bitmap wallpaperBM = LockScreenUtils.loadWallpaper(this);
		LockScreenUtils.setViewBackground(openLockView, new BitmapDrawable(getResources(), wallpaperBM));
		// The blur uses the same bitmap as the open-lock background, so the wallpaper is loaded
		// only once.
		PrefUtils.applyBlur(this, wallpaperBM, blurView, 15f);

		pager = (ViewPager) contentView.findViewById(R.id.pager_k_main);
		// 4 dp is converted to pixels for this display; at density 2.0, for example, the margin is
		// 8 px.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
		// Keeps one page on each side of the current page in memory.
		pager.setOffscreenPageLimit(1);
		// A saved iOS PIN selects the PIN pager with UnlockFadeListener. The null_value marker
		// selects the plain pager with UnlockNavListener.
		if (!PrefUtils.getString(this, "pref_pin_code_ios").equals("null_value")) {
			pager.setAdapter(new PinLockPagerAdapter(this, pager));
			pager.setOnPageChangeListener(new UnlockFadeListener(this));
		} else {
			pager.setAdapter(new LockPagerAdapter(this));
			pager.setOnPageChangeListener(new UnlockNavListener(this));
		}
		// Opens on page 1 rather than 0, so page 0 is reached by paging back.
		pager.setCurrentItem(1);
	}

	/**
	 * Removes the overlay. Unlocking calls this before stopSelf, so a second call finds nothing to
	 * remove.
	 */
	@Override
	public void onDestroy() {
		try {
			if (contentView != null) {
				windowManager.removeView(contentView);
				contentView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	public final void hideBlur() {
		// blurView must already be bound; onCreate calls this right after the lookup.
		blurView.setVisibility(LinearLayout.GONE);
	}

	/**
	 * Always returns null, as KMainActivity.getUnlockPackage does.
	 */
	public static String getForegroundPackage(KUnlockScreenService service) {
		return null;
	}

	/**
	 * Null or empty names do nothing; a package with no launch intent is ignored.
	 */
	public static void launchPackage(KUnlockScreenService service, String pkgname) {
		if (pkgname == null || pkgname.isEmpty()) {
			return;
		}
		try {
			Intent intent = service.getPackageManager().getLaunchIntentForPackage(pkgname);
			// NEW_TASK is required because a service is not an activity context.
			service.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
		}
	}
}
