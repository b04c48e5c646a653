/*
 * Screen for setting or changing the pattern lock. It draws a PatternView over the wallpaper, and
 * the listeners built here drive the flow by reading and writing the first, second and confirm
 * pattern strings through the static accessors. The intent extras "action" and "lock_type_name"
 * are stored for those listeners. The stored pattern is loaded into savedPattern unless the
 * preference holds the "null_value" marker, and clearSavedPattern writes that marker back.
 */
package com.drarotra.mediapro.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.view.PatternView;

import unnamed.LockScreenUtils;
import unnamed.PatternChangeHandler;
import unnamed.PatternChangePassCancelListener;
import unnamed.PatternChangePassClickListener;
import unnamed.PatternListener;
import unnamed.PrefUtils;

public class PatternChangePassActivity extends Activity {
	
	/**
	 * Built from PatternChangeHandler with this activity; it receives the patterns drawn on
	 * patternView.
	 */
	private PatternListener patternListener;
    private PatternView patternView;
    
    private TextView statusText, cancelButton, nextButton;
    /**
     * The pattern slots start as empty strings, so equals on them before any pattern is drawn
     * compares against "" rather than null.
     */
    private String action = "", lockTypeName = "", firstPattern = "", secondPattern = "", confirmPattern = "", savedPattern = "";
    private LinearLayout lockViewContainer, rootLayout;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to precede setContentView. FLAG_DISMISS_KEYGUARD lets this
        // screen show past a non-secure keyguard.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_change_pass);

        // Keeps savedPattern as "" when the preference holds the "null_value" marker.
        if (!PrefUtils.getString(this, "pref_pin_code_pattern").equals("null_value"))
			savedPattern = PrefUtils.getString(this, "pref_pin_code_pattern");
		
        // getExtras() is dereferenced directly, so the launching intent must carry a bundle.
        action = getIntent().getExtras().getString("action");
        Log.d("onCreate action", action);
        lockTypeName = getIntent().getExtras().getString("lock_type_name");
		         
		lockViewContainer = (LinearLayout) findViewById(R.id.lock_view_contain);
		statusText = (TextView) findViewById(R.id.tv_pattern_state);
		cancelButton = (TextView) findViewById(R.id.pattern_tv_cancel);
		nextButton = (TextView) findViewById(R.id.pattern_tv_next);
		rootLayout = (LinearLayout) findViewById(R.id.pattern_change_pass_layout);
		
		
		
		Bitmap wallpaperBM = LockScreenUtils.loadWallpaper(this);
		BitmapDrawable wallpaperBMDrawable = new BitmapDrawable(getResources(), wallpaperBM);
	    LockScreenUtils.setViewBackground(rootLayout, wallpaperBMDrawable);
		
	    cancelButton.setOnClickListener(new PatternChangePassCancelListener(this));
		// nextClickListener is a field initialised during construction, so it already exists when
		// onCreate runs.
		nextButton.setOnClickListener(nextClickListener);
		
		
		// The container is emptied first so it holds only the pattern layout. Inflating with
		// attachToRoot true adds that layout to lockViewContainer, which is why patternView is
		// found through the container.
		lockViewContainer.removeAllViews();
		LayoutInflater.from(PatternChangePassActivity.this).inflate(R.layout.view_lock_pattern, lockViewContainer, true);
		patternListener = new PatternChangeHandler(this);
		patternView = (PatternView) lockViewContainer.findViewById(R.id.patternView);
				
		patternView.setOnPatternListener(patternListener);
		patternView.setSelectedBitmap(R.drawable.pattern_circle_green);
		Drawable drawableOfBackground;
		// Tries Resources.getDrawable first; if that throws, it falls back to
		// PrefUtils.getDrawable with a null third argument.
		try {
			drawableOfBackground = getResources().getDrawable(R.drawable.passwordview_transparent_background);
		}catch(Exception e){
			drawableOfBackground = PrefUtils.getDrawable(getResources(), R.drawable.passwordview_transparent_background, null);
		}
		LockScreenUtils.setViewBackground(patternView, drawableOfBackground);
		// Size 3, vibration taken from the preference, stealth modes off so the drawn path stays
		// visible, and the pattern cleared before the view is shown.
		patternView.setSize(3);
		patternView.setTactileFeedbackEnabled(PrefUtils.getBoolean(PatternChangePassActivity.this, "pref_lock_vibration"));
        patternView.setInStealthMode(false);
        patternView.setInErrorStealthMode(false);
        patternView.clearPattern();
        patternView.setVisibility(View.VISIBLE);
        
    }
    
    
    /* ********* FUNCTION && FEATURE **********/
      
	
	private View.OnClickListener nextClickListener = new PatternChangePassClickListener(this);
	
    
    /***
     * store pattern first, second, confirm
     ***/
	public static void setFirstPattern(PatternChangePassActivity my, String _first) {
		my.firstPattern = _first;
	}
	
	public static String getFirstPattern(PatternChangePassActivity my) {
		return my.firstPattern;
	}
	
	public static void setSecondPattern(PatternChangePassActivity my, String _second) {
		my.secondPattern = _second;
	}
	
	public static String getSecondPattern(PatternChangePassActivity my) {
		return my.secondPattern;
	}
	
	public static void setConfirmPattern(PatternChangePassActivity my, String _third) {
		my.confirmPattern = _third;
	}
	
	public static String getConfirmPattern(PatternChangePassActivity my) {
		return my.confirmPattern;
	}
	
	public static String getSavedPattern(PatternChangePassActivity my) {
		return my.savedPattern;
	}
	
	/** 
     * View Management
     **/
	public static TextView getNextButton(PatternChangePassActivity my) {
		return my.nextButton;
	}
	
	
    /**
     * Check two pattern match
     **/
    public static boolean verifyPatternsMatch(PatternChangePassActivity my, String checkedPattern1, String checkedPattern2) {
		// confirm pattern
		if (!checkedPattern1.equals(checkedPattern2)) {
			LockScreenUtils.vibrate(my, 150L);
			my.statusText.setText(R.string.unlock_pattern_hint_not_match);
			return false;
		} else
			return true;
	}
    
    /**
     * Same comparison and feedback as verifyPatternsMatch; only the parameter names differ.
     */
    public static boolean checkPatternsMatch(PatternChangePassActivity my, String checkedPattern2, String currentPattern) {
		// confirm pattern
		if (!checkedPattern2.equals(currentPattern)) {
			LockScreenUtils.vibrate(my, 150L);
			my.statusText.setText(R.string.unlock_pattern_hint_not_match);
			return false;
		} else
			return true;
	}
    
    /**
     * Clears only the preference; the savedPattern field keeps the value read in onCreate.
     */
    public static void resetSavedPattern(PatternChangePassActivity my){
    	my.clearSavedPattern();
    }

	
	public static PatternView getPatternView(PatternChangePassActivity my){
		return my.patternView;
	}
	
	public static TextView getStatusText(PatternChangePassActivity my){
		return my.statusText;
	}
	
	public static void setAction(PatternChangePassActivity my, String x){
		my.action = x;
	}
	
	public static String getAction(PatternChangePassActivity my){
		return my.action;
	}
	
	public static String getLockTypeName(PatternChangePassActivity my){
		return my.lockTypeName;
	}
	
	/**
	 * Resets the stored pattern.
	 */
	private void clearSavedPattern(){
		PrefUtils.putString(PatternChangePassActivity.this, "pref_pin_code_pattern", "null_value");
		
	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The outer if guards only the inner if. Results for request code 4 with RESULT_OK clear
		// the stored pattern and set RESULT_OK, while finish() runs for every result whatever its
		// code.
		if(requestCode == 4)
		if (resultCode == RESULT_OK) {
			clearSavedPattern();
			Intent intentResult = new Intent();
			setResult(RESULT_OK, intentResult);
		}
		finish();
	}
	
}
