/*
 * Builds a full-screen lock overlay. onCreate inflates a layout and adds it directly to the
 * WindowManager instead of using it as the activity's content. It paints the saved wallpaper and a
 * blurred copy behind the overlay. It then sets up a ViewPager whose adapter and page listener
 * depend on whether a PIN preference is stored. A call-state listener is registered in onCreate
 * and unregistered in onDestroy, and both onDestroy and finish detach the overlay view. Static
 * helpers expose the handler, the pager and a way to launch another app.
 */
package com.drarotra.mediapro.lockscreen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.configs.HomeWatcher;

import java.util.Timer;

import unnamed.UnlockScreenCallStateListener;
import unnamed.CameraPagerAdapter;
import unnamed.KMainDrawableCallback;
import unnamed.KMainPageChangeListener;
import unnamed.KMainViewPagerListener;
import unnamed.LockPagerAdapter;
import unnamed.LockScreenUtils;
import unnamed.PrefUtils;
import unnamed.SystemBarViews;

public class KMainActivity extends Activity {
 
	
	/**
	 * Window service used to attach and detach contentView. onCreate reassigns it from the
	 * application context before addView, and onDestroy and finish remove the view through it.
	 */
	private WindowManager windowManager;
    private ViewGroup contentView;

    /**
     * True when the PIN preference holds anything other than the "null_value" marker, which this
     * code treats as "nothing stored". It selects which pager setup onCreate uses.
     */
    private boolean hasPinCode;
    /**
     * Static, so other classes can move pages without a reference to the activity. It points at
     * the pager of the most recent onCreate until another one replaces it.
     */
    public static ViewPager pager;
	private LockPagerAdapter pagerAdapter;

	private RelativeLayout openLockView;
	/**
	 * Starts at alpha 0, so it is laid out but not seen; blurView below starts hidden and holds
	 * the blurred wallpaper.
	 */
	public LinearLayout overlayView;
	public LinearLayout blurView;
	
	
	/**
	 * Built with the no-argument Handler constructor while the activity is constructed, so it is
	 * bound to the looper of the constructing thread. It is handed out through getHandler.
	 */
	private final Handler handler = new Handler();
	private KMainActivity instance;
	private UnlockScreenCallStateListener callStateListener;
	
	/**
	 * Creates a KMainDrawableCallback with this activity and keeps no reference to it; any effect
	 * comes from that constructor itself.
	 */
	public KMainActivity() {
		new KMainDrawableCallback(this);
	}
	
	
	public static Handler getHandler(KMainActivity my) {
		return my.handler;
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		hasPinCode = !PrefUtils.getString(getApplicationContext(), "pref_pin_code_ios").equals("null_value");
		
		this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    	LayoutInflater inflater = LayoutInflater.from(this);
        this.contentView = (ViewGroup) inflater.inflate(R.layout.k_activity_main, null);
		// The attributes are applied to the activity window at the setAttributes call, before the
		// edits that follow. addView later receives this same object with those edits applied.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, // width
				WindowManager.LayoutParams.MATCH_PARENT, // height (fullscreen)
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				PixelFormat.TRANSLUCENT); // transparent background
		
		windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        getWindow().setAttributes(layoutParams);
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.OPAQUE;
        // API 21 and up use TYPE_PHONE; older versions keep TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= 21)
        	layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // On API 21 and up this assignment replaces the constructor's flags, including
        // NOT_TOUCH_MODAL and WATCH_OUTSIDE_TOUCH, with FLAG_LAYOUT_IN_SCREEN alone. Older
        // versions keep those flags and, from API 19, OR in translucent status.
        if (Build.VERSION.SDK_INT >= 21) {
               layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
         } else {
              if (Build.VERSION.SDK_INT >= 19) {
                   layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
              }

              // Below API 21, SystemBarViews is built for this activity. Its status and navigation
              // bar views are shown only when their visibility flags are set.
              SystemBarViews mHotseatNavigation = new SystemBarViews(this);

              if (mHotseatNavigation.statusBarVisible) {
            	  mHotseatNavigation.statusBarView.setVisibility(View.VISIBLE);
              }

              if (mHotseatNavigation.navigationBarVisible) {
            	  mHotseatNavigation.navigationBarView.setVisibility(View.VISIBLE);
              }
       }
        
        

		// The overlay is attached before the lookups below, which search contentView rather than
		// the activity's own content.
		this.windowManager.addView(contentView, layoutParams);
		overlayView = (LinearLayout) contentView.findViewById(R.id.overlay_view);
		blurView = (LinearLayout) contentView.findViewById(R.id.blur_view);
		
		overlayView.setAlpha(0);		
		// hideBlurView needs blurView, so this call must stay after the lookup above it.
		hideBlurView();

	    openLockView = (RelativeLayout) contentView.findViewById(R.id.open_lock_view);	    
	    // The one wallpaper bitmap serves twice: as openLockView's plain background and as the
	    // source PrefUtils.applyBlur draws into blurView with the value 15f.
	    Bitmap wallpaperBM = LockScreenUtils.loadWallpaper(this);
	    BitmapDrawable wallpaperBMDrawable = new BitmapDrawable(getResources(), wallpaperBM);
	    LockScreenUtils.setViewBackground(openLockView, wallpaperBMDrawable);    
	    PrefUtils.applyBlur(this, wallpaperBM, blurView, 15f);
	    
	    
	    
	    pager = (ViewPager) contentView.findViewById(R.id.pager_k_main);
	    
	    // Converts 4 dp to pixels using the display density; the cast truncates. At density 2.0
	    // this gives 8 px, and at 1.33 it gives 5.32, which becomes 5.
	    int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
	    pager.setPageMargin(pageMargin);
	    // Keeps one page on each side of the current one alive.
	    pager.setOffscreenPageLimit(1);
	    
	    // With a PIN, the pager gets no adapter, so setCurrentItem(2) has no pages to select and
	    // KMainPageChangeListener receives page events. Without a PIN, LockPagerAdapter is
	    // attached, page 1 is selected and KMainViewPagerListener is used.
	    if(hasPinCode == true){ 
	    	pager.setAdapter(null);
	    	pager.setCurrentItem(2);
	    	pager.setOnPageChangeListener(new KMainPageChangeListener(this));
	    }else{ 
	    	pagerAdapter = new LockPagerAdapter(this);
	    	pager.setAdapter(pagerAdapter);
	    	pager.setCurrentItem(1);
	    	pager.setOnPageChangeListener(new KMainViewPagerListener(this));	    	
	    }
	    
		// set listener call
		try {
				// Failures while registering are printed and swallowed, so the lock screen still
				// comes up without call-state updates.
				callStateListener = new UnlockScreenCallStateListener(KMainActivity.this);
		        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		        // receive notifications of telephony state changes
		        mTelephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);					
			
		} catch (Exception e) {
			e.printStackTrace();
		}
				
	}		
	
	
    /**
     * Makes the overlay root visible; called from onResume and onActivityResult.
     */
    private void setRootVisible(boolean paramBoolean) {    	
        contentView.setVisibility(View.VISIBLE);
    }	
    
    
    /**
     * Each cleanup step has its own try, so a failure in one still lets the next run. The order
     * is: stop call-state updates, detach the overlay from the WindowManager, clear its children,
     * then call the superclass.
     */
    @Override
    protected void onDestroy() {
        try {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        try {
            if (contentView != null && windowManager != null) {
                windowManager.removeView(contentView);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        try {
            if (contentView != null) {
                contentView.removeAllViews();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        super.onDestroy();
    }    
    
    @Override
    protected void onResume() {
    	
        try {
            setRootVisible(true);
        } catch (Exception ex) {
        }        
        
        // setSystemUiVisibility sets the whole value rather than OR-ing it in. On API 14 and up,
        // the LOW_PROFILE call is therefore replaced by the next call.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 14) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 14) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        }
        
        Camera camera = CameraPagerAdapter.camera;
        super.onResume();
    }
    
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    /**
     * Detaches contentView, cancels CameraPagerAdapter.flashTimer and empties
     * CameraPagerAdapter.notifications while refreshing its adapter. Each group sits in its own
     * try with an empty catch, so an exception skips only the rest of that group and
     * super.finish() still runs.
     */
    @Override
    public void finish() {
        try {
            HomeWatcher homeWatcher = null;
            if (homeWatcher.receiver != null) {
                homeWatcher.context.unregisterReceiver(homeWatcher.receiver);
            }
        } catch (Exception ex) {
        }

        try {
            if (contentView != null) {
                windowManager.removeView(contentView);
            }
            instance = null;
            Timer paneMinusButtonFlashTimer = null;
            Timer paneButtonFlashTimer = null;
            paneMinusButtonFlashTimer.cancel();
            paneButtonFlashTimer.cancel();
            CameraPagerAdapter.flashTimer.cancel();
        } catch (Exception localException) {
        }
        try {
            CameraPagerAdapter.notifications.clear();
            CameraPagerAdapter.adapter.notifyDataSetChanged();
            CameraPagerAdapter.notifications.clear();
            CameraPagerAdapter.adapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }

        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
	/**
	 * Coming back from another activity, cancels the flash timers and re-shows the overlay root;
	 * setRootVisible runs outside the try.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			Timer paneMinusButtonFlashTimer = null;
			Timer paneButtonFlashTimer = null;
	        paneMinusButtonFlashTimer.cancel();
	        paneButtonFlashTimer.cancel();
	        CameraPagerAdapter.flashTimer.cancel();
		} catch (Exception localException) {
		}
		setRootVisible(true);
	}
	
	
    public static String getUnlockPackage(KMainActivity myActivity) {
		return null;
	}

	/**
	 * Null or empty names return at once; getUnlockPackage returns null, so passing its result
	 * launches nothing.
	 */
	public static void launchPackage(KMainActivity myActivity, String pkgname) {
		if (pkgname == null || pkgname.isEmpty()) {
			return;
		}
		try {
			// Any exception from resolving or starting the launch intent is swallowed, so an
			// unknown package name just does nothing.
			Intent intent = myActivity.getPackageManager()
					.getLaunchIntentForPackage(pkgname);
			myActivity.startActivity(intent);

		} catch (Exception e) {
		}
	}
    
    @Override
    protected void onStop() {
		// CameraPagerAdapter.turnOnFlash is called before the superclass onStop.
		CameraPagerAdapter.turnOnFlash();
		Camera cam = CameraPagerAdapter.camera;
		super.onStop();
    }
    
    /**
     * GONE also removes the view from layout, not just from sight; it needs blurView, so it is
     * valid only after onCreate's lookup.
     */
    public final void hideBlurView() { blurView.setVisibility(LinearLayout.GONE); }

    
   
    
}
