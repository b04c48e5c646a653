/*
 * Builds and tears down the two lock-screen pages for a ViewPager hosted by a service. Page 0
 * inflates the lock layout, reads the stored iOS PIN into the static savedPin, and wires a
 * PasswordViewIos to a PinPadListener. checkPin then either unlocks and stops the service, or
 * shakes, vibrates and resets the pad. Page 1 fills in the clock, date, cached weather and slide
 * text from preferences and posts a GpsSearchTask, whose result comes back through
 * onWeatherLoaded. showPin, fillIndicators and resetIndicators keep the four dots in step with the
 * digits entered.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.view.CustomDigitalClock;
import com.drarotra.mediapro.lockscreen.view.PasswordViewIos;
import com.drarotra.mediapro.lockscreen.view.ShimmerTextView;

/**
 * Two-page adapter for the lock screen. Page 0 holds the PIN pad and page 1 holds the clock, date,
 * weather and slide text. Each page's view fields stay null until that page has been instantiated.
 */
public final class PinLockPagerAdapter extends PagerAdapter implements WeatherCallback {
	/**
	 * Inflated anew each time page 0 is instantiated and added into lockView. checkPin clears its
	 * entry after a wrong PIN, so page 0 must exist before checkPin runs.
	 */
	PasswordViewIos passwordView;
	/**
	 * Static, so checkPin compares against the PIN read the last time page 0 was instantiated.
	 */
	static String savedPin;
	
	/**
	 * Replaced each time a GpsSearchTask runs.
	 */
	static WeatherFetcher weatherFetcher;
	boolean is24Hour;
	
	ViewPager pager;
	/**
	 * Serves as the Context for inflating, preferences and starting activities, and it is the
	 * service that gets stopped on unlock.
	 */
	Service service;
	public PinLockPagerAdapter(Service service, ViewPager pager) {
		super();
		// the notice receiver is created but never registered
		new PinLockNoticeReceiver(this);
		this.service = service;
		this.pager = pager;
		// Read once per adapter. Only "format_24" counts as 24-hour; any other stored value gives
		// 12-hour handling in PinLockClockTextWatcher.
		is24Hour = PrefUtils.getString(this.service, "pref_time_format").equals("format_24");
	}

	/**
	 * instantiateItem builds views only for positions 0 and 1, so the count must stay at 2 to
	 * match.
	 */
	private int pageCount = 2;

	@Override
	public final int getCount() {
		return pageCount;		
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so identity comparison is
		// enough.
		return (view == object);
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		
		// The inflater comes from the service, the only Context this adapter holds.
		LayoutInflater inflater = (LayoutInflater) service.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		// Returned as is for any position other than 0 or 1. It is never added to the container.
		View layoutView = new View(service);
		
		// lock screen layout
		if(position == 0) {
			// Inflated with a null root and then added at child index 0 of the pager itself;
			// destroyItem removes this same view.
			layoutView = inflater.inflate(R.layout.fragment_lock, null);
			ViewPager vp = (ViewPager) container;
			vp.addView(layoutView, 0);
			// The cast holds only while view_lock_ios9's root is a PasswordViewIos. Otherwise a
			// ClassCastException leaves instantiateItem.
			passwordView = (PasswordViewIos)inflater.inflate(R.layout.view_lock_ios9, null);

			// A new PinPadListener is made per instantiation and tied to this adapter.
			passwordListener = new PinPadListener(this);
			// The string "null_value" is treated throughout this class as "nothing stored".
			savedPin = PrefUtils.getString(service, "pref_pin_code_ios");
			
			// With no stored PIN the service is stopped, but the rest of this block still runs.
			if(savedPin.equals("null_value")) {
				// stopSelf only asks the system to stop the service, and onDestroy is then also
				// called directly.
				service.stopSelf();
				service.onDestroy();
			}
			
			passwordView.setListener(passwordListener);
			
			lockView = (LinearLayout) layoutView.findViewById(R.id.lock_view);
			passDisplay = (TextView) layoutView.findViewById(R.id.pass_display);
			layoutView.findViewById(R.id.tv_emergency);
			
			cancelButton = (TextView) layoutView.findViewById(R.id.tv_cancel_unlock);
			indicatorGroup = (LinearLayout) layoutView.findViewById(R.id.layout_indicator_group);
			layoutView.findViewById(R.id.layout_overlay_lock);
			indicator1 = (ImageView) layoutView.findViewById(R.id.pass_display_indicator_1);
			indicator2 = (ImageView) layoutView.findViewById(R.id.pass_display_indicator_2);
			indicator3 = (ImageView) layoutView.findViewById(R.id.pass_display_indicator_3);
			indicator4 = (ImageView) layoutView.findViewById(R.id.pass_display_indicator_4);
			// The order sets which dot fillIndicators fills first. Index 0 is the first digit.
			indicators = new ImageView[4];
			indicators[0] = indicator1;
			indicators[1] = indicator2;
			indicators[2] = indicator3;
			indicators[3] = indicator4;
			
			// cancelClickListener is created by its field initializer before the constructor body
			// runs, so it is never null here.
			cancelButton.setOnClickListener(cancelClickListener);
			lockView.setGravity(Gravity.CENTER);
			// The pad sits inside lock_view, centred by the gravity just set.
			lockView.addView(passwordView);
			
			try {
			    final int screenSize = service.getResources().getConfiguration().screenLayout
			            & Configuration.SCREENLAYOUT_SIZE_MASK;
			} catch (Exception ex) {
			    ex.printStackTrace();
			}
		}
		
		// main unlock
		if(position == 1) {
			layoutView = inflater.inflate(R.layout.fragment_main, null);
			ViewPager vp = (ViewPager) container;
			vp.addView(layoutView, 0);
			
			layoutView.findViewById(R.id.tv_time);
			dateText = (TextView) layoutView.findViewById(R.id.tv_time_date);
			layoutView.findViewById(R.id.tv_notification1);
			layoutView.findViewById(R.id.tv_notification2);
			weatherInfo = (TextView) layoutView.findViewById(R.id.tv_weather_info);
			weatherLocation = (TextView) layoutView.findViewById(R.id.tv_weather_info_location);
			// These casts require the layout's digital_clock to be a CustomDigitalClock and
			// clock_suffix to be a TextView.
			digitalClock = (CustomDigitalClock) layoutView.findViewById(R.id.digital_clock);
			clockSuffix = (TextView) layoutView.findViewById(R.id.clock_suffix);

			weatherIcon = (ImageView) layoutView.findViewById(R.id.image_weather_state);
			// Hidden until onWeatherLoaded supplies an icon bitmap.
			weatherIcon.setVisibility(View.GONE);
			frag_slide = (LinearLayout) layoutView.findViewById(R.id.layout_show_widget);
			// The widget area starts hidden, and nothing in this class shows it again.
			frag_slide.setVisibility(View.GONE);
			
			// Shows the last location and state cached by onWeatherLoaded, so text appears before
			// a new fetch completes.
			if(PrefUtils.getBoolean(service, "pref_enable_weather")) {
				// Location and state are checked separately, so one cached value can show while
				// the other is blank.
				if(!(PrefUtils.getString(service, "pref_last_weather_location").equals("null_value"))) {
					weatherLocation.setVisibility(View.VISIBLE);
					weatherLocation.setText(PrefUtils.getString(service, "pref_last_weather_location"));
				} else {
					weatherLocation.setText("");
				}
				
				if(!(PrefUtils.getString(service, "pref_last_weather_state").equals("null_value"))) {
					weatherInfo.setVisibility(View.VISIBLE);
					weatherInfo.setText(PrefUtils.getString(service, "pref_last_weather_state"));
				} else {
					weatherInfo.setText("");
				}
				
			} else {
				// With weather turned off both texts are hidden; the icon is already GONE from
				// above.
				weatherLocation.setVisibility(View.GONE);
				weatherInfo.setVisibility(View.GONE);
			}
			
			layoutView.findViewById(R.id.fake_indicator);
			slideText = (ShimmerTextView) layoutView.findViewById(R.id.m_shimmer_tv);
			cameraButton = (ImageView)layoutView.findViewById(R.id.out_widget_camera);
			layoutView.findViewById(R.id.outside_view);

			// Every later text change of the clock runs through the watcher, which moves the
			// 12-hour suffix into clockSuffix.
			digitalClock.addTextChangedListener(new PinLockClockTextWatcher(this));
			
			// A stored text "Swipe" shows as ">> Swipe". With none stored, the slide_to_unlock
			// string is used.
			String finalText = PrefUtils.getString(service, "pref_text_slide");
			if(finalText.equals("null_value")) {
				finalText = service .getString(R.string.slide_to_unlock);
				slideText.setText(">> " + finalText);
			} else {
				slideText.setText(">> " + PrefUtils.getString(service, "pref_text_slide"));
			}
			
			// A true preference hides the camera button.
			cameraButton.setVisibility(PrefUtils.getBoolean(service, "pref_lock_camera") ? View.GONE : View.VISIBLE);
			
			// A new animator is made for every instantiation of page 1.
			mShimerAnim = new ShimmerAnimator();
			mShimerAnim.setDuration(2000);
			mShimerAnim.start(slideText);
			
			// A missing preference counts as enabled, so weather is fetched until it is explicitly
			// turned off.
			if(PrefUtils.getBoolean(service, "pref_enable_weather") || !PrefUtils.contains(service, "pref_enable_weather")) {
				// Posted to the current thread's looper, so the fetch starts only after
				// instantiateItem returns.
				new Handler().post(new GpsSearchTask(this));
			}
			
			// The date is set once here, and this class does not refresh it later.
			final String dateString = LockScreenUtils.getCurrentDateText();
			
			dateText.setText(dateString);
			
			// Clock and suffix always share one colour, which is white unless pref_time_text_color
			// is set.
			if(PrefUtils.getString(service, "pref_time_text_color").equals("null_value")) {
				digitalClock.setTextColor(Color.WHITE);
				clockSuffix.setTextColor(Color.WHITE);
			} else {
				// The colour is stored as a decimal int string, for example "-1" is opaque white
				// (0xFFFFFFFF). A non-numeric value makes parseInt throw out of instantiateItem.
				digitalClock.setTextColor(Integer.parseInt(PrefUtils.getString(service, "pref_time_text_color")));
				clockSuffix.setTextColor(Integer.parseInt(PrefUtils.getString(service, "pref_time_text_color")));
			}
			
			if(PrefUtils.getString(service, "pref_slide_text_color").equals("null_value")) {
				// The slide text falls back to black, unlike the clock's white.
				slideText.setTextColor(Color.BLACK);
			} else {
				// Parsed the same way as the time colour, so a non-number throws here too.
				slideText.setTextColor(Integer.parseInt(PrefUtils.getString(service, "pref_slide_text_color")));
			}
				
		}
		
		// For position 0 or 1, this is the inflated page that was just added to the container.
		return layoutView;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {

		// The object is the view that instantiateItem added to the container.
		container.removeView((View) object);
	}
	
	private ShimmerTextView slideText;
	private LockInputCallback passwordListener;
	private TextView dateText;
	TextView cancelButton;
	CustomDigitalClock digitalClock;
	TextView clockSuffix;
	private ImageView cameraButton, weatherIcon;
	
	private TextView weatherInfo, weatherLocation;
	
	private LinearLayout lockView;
	private LinearLayout frag_slide;
	LinearLayout indicatorGroup;
	
	private ShimmerAnimator mShimerAnim;
	
	private TextView passDisplay;
	private ImageView[] indicators;
	private ImageView indicator1, indicator2, indicator3, indicator4;
	
	/**
	 * One listener per adapter, created when the adapter is constructed.
	 */
	private View.OnClickListener cancelClickListener = new CancelClickListener(this);
	
	/**
	 * A null or empty name does nothing. Any exception while starting the activity is caught and
	 * logged.
	 */
	void launchApp(String packageApp) {		
		if(packageApp == null || packageApp.isEmpty())
			return;
		
		try {
			// getLaunchIntentForPackage returns null for a package with nothing to launch.
			// startActivity then throws, and the catch logs it.
			Intent intent = service.getPackageManager().getLaunchIntentForPackage(packageApp);   
			service.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	@Override
	public final void onWeatherLoaded(WeatherResult weatherResult) {
		int temperature = weatherResult.temperature;
		String tempUnit;
		
		try {
			// An unset value or "temp_cel" means Celsius. Any other stored value converts to
			// Fahrenheit.
			if(PrefUtils.getString(service, "pref_temperature_scale").equals("null_value") || PrefUtils.getString(service, "pref_temperature_scale").equals("temp_cel")) {
				tempUnit = "℃";
			} else {
				tempUnit = "℉";
				temperature = WeatherFetcher.toFahrenheit(temperature);
			}
		} catch(Exception e) {
			// A failure reading the preference falls back to Celsius, with the value left
			// unconverted.
			tempUnit = "℃";
		}
		
		try {
			// The format is "address line, admin area, country". If anything in this block throws,
			// both weather texts are hidden.
			String location = weatherResult.address.getAddressLine(0) + ", " + weatherResult.address.getAdminArea() + ", " + weatherResult.address.getCountryName();
			// With temperature 21, unit ℃ and description Clear, the text is "21℃:Clear". A null
			// part of the address shows as the word null.
			String weatherStr = temperature + tempUnit + ":" + weatherResult.description;
			
			// Requires page 1 to have been instantiated, since these view fields are set only
			// there.
			weatherLocation.setVisibility(View.VISIBLE);
			weatherInfo.setVisibility(View.VISIBLE);
			// The icon is shown only here, after a successful load.
			weatherIcon.setVisibility(View.VISIBLE);
			weatherIcon.setImageBitmap(weatherResult.icon);
			weatherLocation.setText(location);
			weatherInfo.setText(weatherStr);
			
			// Cached so the next instantiation of page 1 can show them before a fresh fetch.
			PrefUtils.putString(service, "pref_last_weather_location", location);
			// Written only after every view has been updated.
			PrefUtils.putString(service, "pref_last_weather_state", weatherStr);
		} catch(Exception e) {
			weatherLocation.setVisibility(View.GONE);
			weatherInfo.setVisibility(View.GONE);
			e.printStackTrace();
		} 
	}
    
	void showPin(String password) {
		// Fills one dot per character. More than four characters would run past the indicator
		// array.
		fillIndicators(password.length());
		// passDisplay gets the raw digits, while the dots show only their count.
		passDisplay.setText(password);
	}
	
	// unlocks on a matching PIN, otherwise shakes the indicators and clears the input
	static boolean checkPin(PinLockPagerAdapter adapter, String pin) {
		// savedPin is null until page 0 has been instantiated, so no PIN matches before then.
		if(pin.equals(savedPin)) {
			Log.d("Unlocked", "OK");
			// On a match the unlock is recorded, the service is stopped, and onDestroy is called
			// directly.
			LockScreenUtils.onUnlocked(adapter.service);
			adapter.service.stopSelf();
			adapter.service.onDestroy();
			// launchApp(null) returns at once through its null check, so no app starts after
			// unlock.
			adapter.launchApp(null);
			return true;
		}
		
		// Wrong PIN: shake the dots, vibrate for 150 ms, then clear the input.
		LockScreenUtils.animateView(adapter.service, adapter.indicatorGroup);
		LockScreenUtils.vibrate(adapter.service, 150);
		// setPassword(null) empties the pad so the next key starts a new PIN, and resetIndicators
		// turns all four dots back to open.
		adapter.passwordView.setPassword(null);
		adapter.resetIndicators();
		return false;
	}
    
	private void fillIndicators(int i) {
    	// Fills only the first i dots and never clears the others, which is what resetIndicators
    	// is for.
    	for(int index = 0; index < i; index++)
    		indicators[index].setBackgroundResource(R.drawable.feelpass);		
	}

	final void resetIndicators() {
    	// The bound of 4 matches the indicators array built on page 0. Called before then, this
    	// throws on the null array.
    	for (int index = 0; index < 4; index++)
    		indicators[index].setBackgroundResource(R.drawable.open_dot);
	}
}
