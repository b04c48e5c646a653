/*
 * Pattern lock screen shown as a system overlay. onCreate disables the keyguard through a
 * KeyguardLock, inflates the unlock layout into a static RelativeLayout and adds it to the
 * WindowManager, then fills in the clock, date, wallpaper and a PatternView.
 * PatternUnlockPatternListener feeds drawn patterns to checkPattern, which on a match plays the
 * lock sound, removes the overlay and finishes. An AdView may load on screens that are not small
 * and follows the activity's resume, pause and destroy.
 */
package com.drarotra.mediapro.lockscreen.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.view.CustomDigitalClock;
import com.drarotra.mediapro.lockscreen.view.PatternView;

import com.google.android.gms.ads.AdRequest;
import unnamed.UnlockScreenCallStateListener;
import unnamed.FeatureFlags;
import unnamed.LockScreenUtils;
import unnamed.PatternListener;
import unnamed.PatternUnlockAdHideListener;
import unnamed.PatternUnlockPatternListener;
import unnamed.PatternUnlockAdShowListener;
import unnamed.PatternUnlockTextWatcher;
import unnamed.PrefUtils;

public class PatternUnlockActivity extends Activity {
	
	private PatternListener patternListener;
	
    private PatternView patternView;
    public AdView adView;
    private LinearLayout lockViewContainer, unlockLayout;
    private TextView statusText, clockSuffix, dateText;
    private View inflatedView;
    private CustomDigitalClock digitalClock;
    private boolean is24HourFormat;
    private String savedPattern = "";
    /**
     * Static so setOverlayVisible and checkPattern can reach it without an instance; each onCreate
     * replaces it with a new layout.
     */
    private static RelativeLayout overlayLayout;
    private WindowManager windowManager;
    private UnlockScreenCallStateListener callStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The three-int constructor takes type, flags and format, leaving width and height at
        // MATCH_PARENT.
        LayoutParams localLayoutParams = new LayoutParams(
				LayoutParams.TYPE_SYSTEM_ALERT,
                LayoutParams.FLAG_DISMISS_KEYGUARD |
                LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                LayoutParams.FLAG_FULLSCREEN |
                LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);

        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        overlayLayout = new RelativeLayout(getBaseContext());       
        getWindow().setAttributes(localLayoutParams);        
        
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        keyguardLock.disableKeyguard();
        // True only when the preference equals "format_24"; exposed through isTwentyFourHour.
        is24HourFormat = PrefUtils.getString(this, "pref_time_format").equals("format_24");
        
        // With a non-null root, View.inflate attaches the layout and returns that root.
        // inflatedView is therefore overlayLayout itself, and the lookups below search the whole
        // overlay.
        inflatedView = View.inflate(this, R.layout.activity_pattern_unlock, overlayLayout);
        windowManager.addView(overlayLayout, localLayoutParams);        
        
        
        // The second setSystemUiVisibility call replaces the LOW_PROFILE value set just before it.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 14) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 14) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        }

        if (!PrefUtils.getString(this, "pref_pin_code_pattern").equals("null_value"))
			savedPattern = PrefUtils.getString(this, "pref_pin_code_pattern");        

		lockViewContainer = (LinearLayout) inflatedView.findViewById(R.id.lock_view_contain);
		statusText = (TextView) inflatedView.findViewById(R.id.tv_pattern_state);
		unlockLayout = (LinearLayout) inflatedView.findViewById(R.id.pattern_unlock_layout);
		digitalClock = (CustomDigitalClock) inflatedView.findViewById(R.id.digital_clock);
		clockSuffix = (TextView) inflatedView.findViewById(R.id.clock_suffix);
		dateText = (TextView) inflatedView.findViewById(R.id.tv_time_date);
		    
		digitalClock.addTextChangedListener(new PatternUnlockTextWatcher(this));
		// The date is set once here and is not refreshed by this class.
		String dateString = LockScreenUtils.getCurrentDateText();
		dateText.setText(dateString);
			
		// The "null_value" marker means white; otherwise the stored colour is parsed as a decimal
		// int, for example "-1" giving 0xFFFFFFFF, opaque white.
		if (PrefUtils.getString(this, "pref_time_text_color").equals("null_value")){
			digitalClock.setTextColor(Color.WHITE);
			clockSuffix.setTextColor(Color.WHITE);
		} else{
			digitalClock.setTextColor(Integer.parseInt(PrefUtils.getString(this, "pref_time_text_color")));
			clockSuffix.setTextColor(Integer.parseInt(PrefUtils.getString(this, "pref_time_text_color")));
		}
			
		BitmapDrawable wallpaperBMDrawable = new BitmapDrawable(getResources(), LockScreenUtils.loadWallpaper(this));
	    LockScreenUtils.setViewBackground(unlockLayout, wallpaperBMDrawable);
	    
				
		// Empties the container so it holds only the freshly inflated pattern layout, which is
		// attached to it.
		lockViewContainer.removeAllViews();
		LayoutInflater.from(PatternUnlockActivity.this).inflate(R.layout.view_lock_pattern, lockViewContainer, true);
		
		
		patternListener = new PatternUnlockPatternListener(this);
		patternView = (PatternView) lockViewContainer.findViewById(R.id.patternView);
		
		patternView.setOnPatternListener(patternListener);
		patternView.setSelectedBitmap(R.drawable.pattern_circle_green);
		Drawable drawableOfBackground = getResources().getDrawable(R.drawable.passwordview_transparent_background);
		LockScreenUtils.setViewBackground(patternView, drawableOfBackground);
		patternView.setSize(3);
		patternView.setTactileFeedbackEnabled(PrefUtils.getBoolean(PatternUnlockActivity.this, "pref_lock_vibration"));
        patternView.setInStealthMode(false);
        patternView.setInErrorStealthMode(false);
        patternView.clearPattern();
        patternView.setVisibility(View.VISIBLE);
        
        
        try {
    	     // Masks screenLayout down to its size bits. SMALL screens skip the ad, while NORMAL
    	     // and every other size reach the shared branch.
    	     switch (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
    	        case Configuration.SCREENLAYOUT_SIZE_SMALL:
    	        	break;
    	        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
    	        default:
    	    		if(FeatureFlags.shouldShow(PatternUnlockActivity.this, "KEY_NUMBER_UNLOCK_PASCODE_APPEAR", "2015-10-03T09:27:37Z", 0)){        		 	
    	        		adView = (AdView) inflatedView.findViewById(R.id.adView);
    	        		adView.setVisibility(View.VISIBLE);    		    
    	        		// An AdView keeps one listener. PatternUnlockAdShowListener is replaced
    	        		// right after loadAd, so PatternUnlockAdHideListener is the one left in
    	        		// place.
    	        		adView.setAdListener(new PatternUnlockAdShowListener(this));    		    
    	        		AdRequest adRequest = new AdRequest.Builder().build();
    	        		adView.loadAd(adRequest);
    	        		adView.setAdListener(new PatternUnlockAdHideListener(this));
    	    		}
    	   }
        } catch (Exception e) {
			e.printStackTrace();
		}	
        
        // set listener call
  		try {

  				callStateListener = new UnlockScreenCallStateListener(PatternUnlockActivity.this);
  		        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
  		        // receive notifications of telephony state changes
  		        mTelephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);					
  							
  		} catch (Exception e) {
  			e.printStackTrace();
  		}
        
    }
    



	@Override
    public void onResume() {
        // adView stays null when the ad branch did not run, hence the null checks here and in
        // onPause and onDestroy.
        if (adView != null)
			adView.resume();
        super.onResume();
    }
    
    @Override
    public void onPause() {
         if (adView != null)
			 adView.pause();
         super.onPause();
    }
	
    /**
     * The superclass runs first, then the ad is destroyed and call-state updates stop. The overlay
     * is detached, which throws if checkPattern already removed it, and the catch absorbs that;
     * its children are then cleared.
     */
    @Override
    public void onDestroy() {	
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
		try {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		try {
            if (overlayLayout != null && windowManager != null) {
                windowManager.removeView(overlayLayout);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        try {
            if (overlayLayout != null) {
                overlayLayout.removeAllViews();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
		
    }
	
	/**
	 * Requires an exact string match with savedPattern. On a match it plays the lock sound,
	 * detaches the overlay, finishes and returns true. Otherwise it vibrates for 150 ms, shows the
	 * not-match hint, clears the drawn pattern and returns false.
	 */
	public static boolean checkPattern(PatternUnlockActivity my, String pattern) { 
		if (pattern.equals(my.savedPattern)) {
			Log.d("Unlocked", "OK");	
			LockScreenUtils.playLockSound(my); 	
			if(overlayLayout != null){
				my.windowManager.removeView(overlayLayout);
			}
			my.finish();
			return true;
		} else {
			LockScreenUtils.vibrate(my, 150L);
			my.statusText.setText(R.string.unlock_pattern_hint_not_match);
			my.patternView.clearPattern();
			return false;
		}
	}
	
	public static PatternView getPatternView(PatternUnlockActivity my){
		return my.patternView;
	}
	
	public static CustomDigitalClock getDigitalClock(PatternUnlockActivity my) {
		return my.digitalClock;
	}	
	
	public static TextView getClockSuffix(PatternUnlockActivity my) {
		return my.clockSuffix;
	}
	
	public static boolean isTwentyFourHour(PatternUnlockActivity my) {
		return my.is24HourFormat;
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	

	
	/**
	 * GONE hides the overlay and removes it from layout. This uses the static overlayLayout, so an
	 * onCreate must have run first.
	 */
	public static void setOverlayVisible(boolean paramBoolean){
	  	if(paramBoolean){
			overlayLayout.setVisibility(LinearLayout.VISIBLE);
		}else{
			overlayLayout.setVisibility(LinearLayout.GONE);
		}
	  }
   
}
