/*
 * Static helpers shared by the lock screen: feedback (shake animation, vibration, unlock sound)
 * gated by preferences, a stored locked/unlocked flag, screen size, the app folder, a date check
 * that enables ads, a date label, and loading the wallpaper bitmap. The flag lives in the
 * "PREFS_Call_State" file and the wallpaper choice in "pref_wallpaper", which
 * CropButtonClickListener also writes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Utils
 */
public final class LockScreenUtils {

    /**
     * Parsed by isExpired with a pattern whose trailing Z is a literal, so the time is read in the
     * device's default time zone.
     */
    private static String expiryDate = "2016-2-01T09:27:37Z";

    public static void animateView(final Context context, final View view) {
        // Loads the shake animation resource on each call and starts it on the view.
        Animation animation = AnimationUtils.loadAnimation(context, com.drarotra.mediapro.lockscreen.R.anim.shake);
        view.startAnimation(animation);
    }

    /**
     * Set vibration
     *
     * @param context
     */
    public static void vibrate(Context context, long ms) {
        // Vibrates for ms milliseconds only when the pref_lock_vibration preference is true;
        // otherwise it only logs.
        boolean checkboxVibrate = PrefUtils.getBoolean(context, "pref_lock_vibration");
        if (checkboxVibrate) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(ms);
        } else {
            Log.d("Vibration", "disable");
        }
    }

    /**
     * Play tick sound
     *
     * @param context
     */
    public static void playLockSound(Context context) {
        boolean checkboxSound = PrefUtils.getBoolean(context, "pref_lock_sound");
        if (checkboxSound) {
            // The raw resource is looked up by name at run time, so renaming sound_2 breaks this
            // without a compile error.
            int id = context.getResources().getIdentifier("sound_2", "raw", context.getPackageName());
            MediaPlayer mediaPlayer = MediaPlayer.create(context, id);
            // Each play makes its own player, released once the sound has played.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mediaPlayer.start();
        } else {
            Log.d("sound", "disable");
        }
    }
    
    @SuppressLint("NewApi")
	public static void setViewBackground(View view,Drawable bitmapDrawable){
        if(view!=null)
        {
        	// setBackground exists from API 16; older devices use the deprecated
        	// setBackgroundDrawable, and a null view is ignored.
        	if (android.os.Build.VERSION.SDK_INT < 16) {
        	    view.setBackgroundDrawable(bitmapDrawable);
        	} else {
        		view.setBackground(bitmapDrawable);
        	}
        }
    }

    /**
     * Plays the lock sound and records the unlocked state that isLockedLastState reads.
     */
    public static void onUnlocked(Service service) {
        playLockSound(service);
        setLockedLastState(service, false);
    }

    /**
     * Whether the screen was locked when the call state was last saved
     */
    public static boolean isLockedLastState(Context context) {
        // Defaults to false when nothing has been stored.
        return context.getSharedPreferences("PREFS_Call_State", Context.MODE_PRIVATE).getBoolean("LOCKED_LAST_STATE_KEY", false);
    }

    /**
     * Records whether the screen is locked, where isLockedLastState reads it.
     */
    public static void setLockedLastState(Context context, boolean locked) {
        // commit writes synchronously, so a read right after sees the new value.
        context.getSharedPreferences("PREFS_Call_State", Context.MODE_PRIVATE).edit().putBoolean("LOCKED_LAST_STATE_KEY", locked).commit();
    }


    /**
     * Get screen width
     *
     * @param context
     * @return int (pixel)
     */
    public static int getScreenWidth(Context context) {
        // Pixels in the current orientation, so width and height swap on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Get screen height
     *
     * @param context
     * @return int (pixel)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    /**
     * mkdir creates only the last folder level; the outcome is only logged, so callers proceed
     * even when creation failed.
     */
    public static void createAppFolder(){
		  final File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "TohLockScreen");  
	      boolean success = true;  
	      if (!folder.exists()) {  
	          success = folder.mkdir();  
	      }  
	      if (success)  
	      {  
	         Log.d("makeFolder","success");  
	      } else {  
	         Log.d("makeFolder","failture");  
	      }  
    }
    /**
     * Sets up what the app needs before its screens run: the folder that the crop screen saves into.
     */
    public static void init(Context context) {
        createAppFolder();
    }

    /**
     * Ads show once the expiry date has passed.
     */
    public static boolean isAdEnabled() {
        return isExpired();
    }

    /**
	 * Checks whether the expiry date has passed
     */
    public static boolean isExpired(){
    	// Returns true only when the expiry moment is before now; a parse failure returns false,
    	// so ads stay off.
    	SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
	  	  boolean result;
	  	  try {
	  	    Date expire = fmt.parse(expiryDate);
	  	    Date date = new Date( );    
	        SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd");
	        ft.format(date);
	  	    if(expire.before(date)){
	  	    	result = true;
	  	    }
	  	    else{
	  	    	result = false;
	  	    }
	  	  }
	  	  catch (Exception e) {
	  	    result  = false;
	  	  }
	  	  return result;
    }
    /**
     * Builds year/month/day joined by slashes, then a comma and the weekday's full name in the
     * default locale.
     */
    public static String getCurrentDateText(){
    	Date dt = new Date();
    	Calendar now = Calendar.getInstance();
    	String dayOfWeek = now.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    	String formattedDate = new SimpleDateFormat("yyyy/MM/dd").format(dt);
    	formattedDate +=", "+dayOfWeek;
    	return formattedDate;
    }
	/**
	 * Picks the wallpaper source from two preferences: an asset name alone loads from the assets'
	 * imagebackground folder, a device URI alone loads through the content resolver, and any other
	 * combination (both empty or both set) loads the default asset. The target size is the default
	 * display's size; the result is null when decoding fails.
	 */
	public static Bitmap loadWallpaper(Context context)
    {
    	Bitmap wallpaperImage = null;
    	SharedPreferences wallpaperPref = 
    			context.getSharedPreferences("pref_wallpaper",
    					context.MODE_PRIVATE);
    	String wallpaperLoadingPath = wallpaperPref.getString("imagebackground", "");
    	String wallpaperFromDeviceLoadingPath = wallpaperPref.
    			getString("deviceimagebackground", "");
    	WindowManager wm = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
    	Display d = wm.getDefaultDisplay();
    	int width = d.getWidth();
    	int height =d.getHeight();
    	if(wallpaperLoadingPath.equals("")==false&&
    			wallpaperFromDeviceLoadingPath.equalsIgnoreCase("")==true)
    	{
    		wallpaperImage = BitmapLoader.decodeSampledAsset(context,
    					"imagebackground/"+wallpaperLoadingPath, 
    					width, height);
    	}
    	else if(wallpaperFromDeviceLoadingPath.equalsIgnoreCase("")==false&&
    			wallpaperLoadingPath.equals(""))
    	{
    		wallpaperImage = BitmapLoader.decodeSampledUri(context,
    				Uri.parse(wallpaperFromDeviceLoadingPath), 
    				width, height);
    	}
    	else
    		wallpaperImage = BitmapLoader.decodeSampledAsset(context, 
    				"imagebackground/wpios926.jpg", 
    				width, height);
    	return wallpaperImage;
    }

}
