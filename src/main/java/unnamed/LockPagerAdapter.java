/*
 * Builds a two-page lock screen for a ViewPager: page 0 inflates the lock layout, page 1 the main
 * layout, and both go through the same bindViews step. Binding reads display settings from
 * PrefUtils (time format, colors, slide text, camera and weather switches), wires click listeners
 * and a local broadcast receiver, and posts a WeatherSearchTask. That task queries by GPS with
 * this adapter as the WeatherCallback, so the result comes back to onWeatherLoaded, which fills
 * the weather views and saves the text for the next bind to show at once. The view fields are
 * shared by both pages, so after each bind they point at the page bound most recently.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.view.CustomDigitalClock;
import com.drarotra.mediapro.lockscreen.view.ShimmerTextView;
import com.drarotra.mediapro.lockscreen.viewpager.VerticalViewPager;

@SuppressLint("NewApi")
public final class LockPagerAdapter extends PagerAdapter implements WeatherCallback {

	/**
	 * Listens for local "Msg" broadcasts; it is registered again every time bindViews runs, once
	 * per bound page.
	 */
	private BroadcastReceiver noticeReceiver = new NoticeReceiver(this); 
	
	@Override
	public final int getCount() {
		// Backed by pageCount, which stays at 2, so the pager only asks instantiateItem for
		// positions 0 and 1.
		return this.pageCount;
	}

	// 2 pages: lock view & main view
	private int pageCount = 2;
	
	/** Weather fetcher */
	WeatherFetcher weatherService;
	/** Context - the service or activity showing the lock */
	Context context;
	
	/** View widget category */
	private LinearLayout widgetLayout;
	/** View outsede layout */
	private LinearLayout outsideLayout;
	/** Text slide to unlock **/
	private ShimmerTextView slideText;
	
	// Téxt view time and date
	private TextView timeDateView;
	// Text view weather
	private TextView weatherStateView;
	// Text view location
	private TextView weatherLocationView;
	// Text digital clock
	CustomDigitalClock clockView;
	// Text suffix clock
	TextView clockSuffixView;
	// ImageView Weather
	private ImageView weatherIcon;
	// Shimmer animation of the slide text
	private ShimmerAnimator slideAnimator;
	// Check view camera
	private ImageView cameraIcon;
	// Check view ads
	private LinearLayout adsLayout;
	// Check view 24 h format
	boolean format24;

	/**
	 * The activity becomes the context for inflation and preference reads; format24 is computed
	 * once here, true only when the stored time format is "format_24", so a later change to that
	 * setting needs a new adapter.
	 */
	public LockPagerAdapter(Activity activity){
		this.context = activity;
		format24 = PrefUtils.getString(this.context, "pref_time_format").equals("format_24");
	}
	
	/* CONSTRUCTORS */
	public LockPagerAdapter(Service service) {
		// Same setup as the activity constructor, for a lock shown from a service.
		this.context = service;
		format24 = PrefUtils.getString(this.context, "pref_time_format").equals("format_24");
	}
	
	/** Check is view from object */
	public final boolean isViewFromObject(View view, Object obj) {
		// instantiateItem returns the page view itself as the key object, so identity comparison
		// is enough.
		return view == obj;
	}

	@Override
	/** Initial View Pagers */
	public final Object instantiateItem(ViewGroup viewPager, int pageNumber) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Blank placeholder: a position other than 0 or 1 returns it without adding anything to
		// the pager.
		View view = new View(context);
		
		if (pageNumber == 0) {
			// Position 0 adds the lock layout at child index 0 and then binds it, so the shared
			// fields now refer to this page.
			view = layoutInflater.inflate(R.layout.fragment_lock, null);
			((ViewPager) viewPager).addView(view, 0);
			bindViews(view);
		}
		
		if (pageNumber == 1) {
			// Position 1 binds the main layout afterwards, overwriting the fields set for page 0,
			// so later updates such as onWeatherLoaded reach whichever page was bound last.
			view = layoutInflater.inflate(R.layout.fragment_main, null);
			((ViewPager) viewPager).addView(view, 0);
			bindViews(view);
		}
		// The returned view is also the key object the pager later passes to isViewFromObject and
		// destroyItem.
		return view;
	}

	@Override
	/** Destroy page */
	public final void destroyItem(ViewGroup collection, int position,
			Object view) {
		// The object is the view returned by instantiateItem.
		collection.removeView((View) view);

	}

	/**
	 * Bind all views
	 * 
	 * @param root
	 *            reference to root view
	 */
	@SuppressWarnings("deprecation")
	private void bindViews(View root) {
		// Time and date
		timeDateView = (TextView) root.findViewById(R.id.tv_time_date);
		// Weather
		weatherStateView = (TextView) root
				.findViewById(R.id.tv_weather_info);
		weatherLocationView = (TextView) root.findViewById(R.id.tv_weather_info_location);
		// digital clock
		clockView = (CustomDigitalClock) root.findViewById(R.id.digital_clock);
		clockSuffixView = (TextView)root.findViewById(R.id.clock_suffix);
		// weather Icon
		weatherIcon = (ImageView) root.findViewById(R.id.image_weather_state);
		// The icon starts hidden on every bind; only onWeatherLoaded shows it, once fresh weather
		// data arrives.
		weatherIcon.setVisibility(View.GONE);
		// weather infor
		if(PrefUtils.getBoolean(context, "pref_enable_weather")){
			// Cached text from the last successful weather load is shown at once; the stored
			// string "null_value" marks that nothing was saved yet and leaves the view empty.
			if (PrefUtils.getString(context, "pref_last_weather_location").equals("null_value")) {
				weatherLocationView.setText("");
			} else {
				weatherLocationView.setVisibility(View.VISIBLE);
				weatherLocationView.setText(PrefUtils.getString(context, "pref_last_weather_location"));
			}
			if (PrefUtils.getString(context, "pref_last_weather_state").equals("null_value")) {
				weatherStateView.setText("");
			} else {
				weatherStateView.setVisibility(View.VISIBLE);
				weatherStateView.setText(PrefUtils.getString(context, "pref_last_weather_state"));
			}
		} else {
			// Weather switched off: both weather text views are hidden outright.
			weatherLocationView.setVisibility(View.GONE);
			weatherStateView.setVisibility(View.GONE);
		}

		// Widget layout
		widgetLayout = (LinearLayout) root
				.findViewById(R.id.layout_show_widget);
		widgetLayout.setVisibility(View.GONE);
		
		// Fake indicator
		root.findViewById(R.id.fake_indicator);
		
		// shimmer_tv sliding
		this.slideText = ((ShimmerTextView) root
				.findViewById(R.id.m_shimmer_tv));
		
		// Camera
		this.cameraIcon = ((ImageView) root
				.findViewById(R.id.out_widget_camera));
		// The camera icon and the ads layout both follow "pref_lock_camera": true hides them,
		// false shows them.
		this.cameraIcon.setVisibility(PrefUtils.getBoolean(context,
				"pref_lock_camera") ? View.GONE : View.VISIBLE);

		// Ads layout
		adsLayout = (LinearLayout) root.findViewById(R.id.ll_ads);
		adsLayout.setVisibility(PrefUtils.getBoolean(context,
				"pref_lock_camera") ? View.GONE : View.VISIBLE);

		// Out side layout
		outsideLayout = ((LinearLayout) root 
				.findViewById(R.id.outside_view));

		// Set Time listener
		clockView.addTextChangedListener(new ClockTextWatcher(this));

		// Set slide to unlock text
		this.slideText.setText(PrefUtils
				.getString(context, "pref_text_slide")
				.equals("null_value") ? ">> "
				+ context.getString(R.string.slide_to_unlock)
				: ">> " + PrefUtils
						.getString(context, "pref_text_slide"));	
		
		// Init shimmer effects
		this.slideAnimator = new ShimmerAnimator();
		// One shimmer cycle lasts 2000 ms; a new animator is made on each bind, so every page
		// drives its own.
		this.slideAnimator.setDuration(2000L);
		this.slideAnimator.start(this.slideText);
		
		// Find weather information
		if (PrefUtils.getBoolean(context, "pref_enable_weather") || !PrefUtils.contains(context, "pref_enable_weather")) {		
			// Weather is fetched when enabled or when the setting has never been stored; the
			// Handler posts to the current thread's looper, so the query starts only after this
			// bind returns.
			new Handler().post(new WeatherSearchTask(this));
		} 
		
		// Update values on screen
		String currentDate = LockScreenUtils.getCurrentDateText();
		// The date text is computed once per bind.
		this.timeDateView.setText(currentDate);
				
		try {
			((VerticalViewPager) null).setOnPageChangeListener(new EmptyPageListener(this));
		} catch (Exception e) {
		}
		
		// Register notification receiver
		LocalBroadcastManager.getInstance(context).registerReceiver(this.noticeReceiver, new IntentFilter("Msg"));		
		// Click out side
		this.widgetLayout.setOnClickListener(new ShowWidgetClickListener(this));
		
		// Each bind attaches fresh listener objects to the outside and widget layouts of the page
		// just inflated.
		this.outsideLayout.setOnClickListener(new ClockClickListener(this));
		
		// Color settings hold a decimal int as text and go through Integer.parseInt, e.g. "-1"
		// gives 0xFFFFFFFF, opaque white; a non-numeric value throws NumberFormatException out of
		// bindViews. With "null_value" the clock and suffix stay white.
		if (PrefUtils.getString(context, "pref_time_text_color").equals("null_value")) {			
			this.clockView.setTextColor(Color.WHITE);
			this.clockSuffixView.setTextColor(Color.WHITE);
		} else {
			this.clockView.setTextColor(Integer.parseInt(PrefUtils.getString(context, "pref_time_text_color")));
			this.clockSuffixView.setTextColor(Integer.parseInt(PrefUtils.getString(context, "pref_time_text_color")));
		}
		// Slide text falls back to black when no color is stored.
		if (PrefUtils.getString(context, "pref_slide_text_color").equals("null_value"))
			this.slideText.setTextColor(Color.BLACK);
		else
			this.slideText.setTextColor(Integer.parseInt(PrefUtils.getString(context, "pref_slide_text_color")));
	}

	// Find weather information
	public final void onWeatherLoaded(WeatherResult weather) {
		// Defaults of 0 degrees Celsius; each later step falls back to these when it throws.
		int currentTemperature = 0;
		String currentTempUnit = "\u2103"; // Celsius
		String weatherLocation;
		try {
			// A null result makes this read throw, which keeps the temperature at 0.
			currentTemperature = weather.temperature;
		} catch (Exception e) {
			currentTemperature = 0;
		}
		try {
			// "null_value" or "temp_cel" keep Celsius; any other stored scale switches to the
			// Fahrenheit sign and converts the Celsius reading with WeatherFetcher.toFahrenheit.
			if (PrefUtils.getString(context, "pref_temperature_scale").equals("null_value")
					|| PrefUtils.getString(context, "pref_temperature_scale").equals("temp_cel")) {
				currentTempUnit = "\u2103"; // Celsius
			} else {
				currentTempUnit = "\u2109"; // Fahrenheit				
				currentTemperature = WeatherFetcher.toFahrenheit(currentTemperature);
			}
		} catch (Exception e) {
			currentTempUnit = "\u2103"; // Celsius
		}
		try {
			String runAddress = weather.address.getAddressLine(0);
			String city = weather.address.getAdminArea();
			String country = weather.address.getCountryName();
			weatherLocation = runAddress + ", " + city + ", " + country;
			// State text is temperature, unit sign, a colon and the description, e.g. 20 with
			// "Clear" in Celsius gives "20℃:Clear".
			String weatherState = currentTemperature + currentTempUnit + ":" + weather.description;
			weatherLocationView.setVisibility(View.VISIBLE);
			weatherStateView.setVisibility(View.VISIBLE);
			weatherIcon.setVisibility(View.VISIBLE);
			weatherIcon.setImageBitmap(weather.icon);
			weatherLocationView.setText(weatherLocation);
			weatherStateView.setText(weatherState);
			// Both strings are saved so the next bindViews can show them before a new fetch
			// finishes.
			PrefUtils.putString(context, "pref_last_weather_location", weatherLocation);
			PrefUtils.putString(context, "pref_last_weather_state", weatherState);
		} catch (Exception e) {
			// A missing address throws before any view is touched, so the previously shown text
			// stays on screen and nothing new is saved.
			e.printStackTrace();
		}
	}


}
