/*
 * Runs the lock-screen settings screen. onCreate links each settings row and toggle to a listener
 * object built with this activity, and fills in a few preference defaults. It also asks the user
 * to turn on location when it is off, and starts or stops KLockService from the saved enable flag
 * and whether a PIN is stored. refreshViews rereads preferences and the system
 * notification-listener setting to sync toggles, labels and row visibility; it runs at the end of
 * onCreate, on every resume and after every activity result. The static get* and call* helpers let
 * the separate listener classes reach this activity's private views and methods.
 */
package com.drarotra.mediapro.lockscreen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.appstore.apistore;
import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.service.KLockService;
import com.drarotra.mediapro.lockscreen.view.TextViewIos;

import com.google.android.gms.ads.AdRequest;
import unnamed.FeatureFlags;
import unnamed.LockScreenUtils;
import unnamed.PrefUtils;
import unnamed.SettingCameraSwitchListener;
import unnamed.SettingCameraToggleListener;
import unnamed.SettingNoOpClickListener;
import unnamed.SettingNotificationSwitchListener;
import unnamed.SettingOsPinSwitchListener;
import unnamed.SettingRateClickListener;
import unnamed.SettingShareClickListener;
import unnamed.SettingSoundSwitchListener;
import unnamed.SettingSoundToggleListener;
import unnamed.SettingVibrationSwitchListener;
import unnamed.SettingVibrationToggleListener;
import unnamed.SlideTextDialogOpener;
import unnamed.SettingAdShowListener;
import unnamed.changePinClickListener;
import unnamed.changeTypeClickListener;
import unnamed.dateFormatClickListener;
import unnamed.enableLockCheckedListener;
import unnamed.locationCancelListener;
import unnamed.locationOkListener;
import unnamed.privacyClickListener;
import unnamed.setPinClickListener;
import unnamed.showNotificationClickListener;
import unnamed.textColorClickListener;
import unnamed.wallpaperClickListener;
import unnamed.weatherClickListener;

public class SettingActivity extends Activity {


    /**
     * Static accessors give the listener classes, which hold only a SettingActivity reference,
     * access to private views; each returns null until onCreate has run its findViewById calls.
     */
    public static TextView getLockTypeText(SettingActivity activity)
    {
        return activity.lockTypeText;
    }

    public static TextView getTimeFormatText(SettingActivity activity) {
        return activity.timeFormatText;
    }

    public static ToggleButton getLockCameraToggle(SettingActivity activity) {
        return activity.lockCameraToggle;
    }

    public static ToggleButton getLockSoundToggle(SettingActivity activity) {
        return activity.lockSoundToggle;
    }

    public static ToggleButton getLockVibrationToggle(SettingActivity activity) {
        return activity.lockVibrationToggle;
    }

    public static ToggleButton getShowNotificationToggle(SettingActivity activity) {
        return activity.showNotificationToggle;
    }

    /**
     * Set to this in onCreate and used to build the location dialog and to show the exit dialog in
     * onBackPressed.
     */
    public Context context;
   /**
    * Stays null unless LockScreenUtils.isAdEnabled() is true in onCreate, which is why onResume,
    * onPause and onDestroy all null-check it before touching it.
    */
   public   AdView adView;
    private LinearLayout previewLayout, setPinLayout, changePinLayout,
            changeTypeLayout, weatherSettingLayout, wallpaperLayout,
            dateFormatLayout, textColorLayout, textSlideLayout,
            showNotificationLayout, lockCameraLayout, lockSoundLayout,
            lockVibrationLayout, shareLayout;
    /**
     * Public, unlike the other rows, so code outside the class can reach it directly.
     */
    public LinearLayout rateLayout;

    private TextView lockTypeText, timeFormatText;

    private ToggleButton enableLockToggle, setPinToggle, showNotificationToggle,
            lockCameraToggle, lockSoundToggle, lockVibrationToggle;

    /**
     * Set by onBackPressed when the exit dialog takes over; onResume checks it after refreshing
     * and finishes the activity.
     */
    private boolean finishOnResume = false;

    /**
     * Listener fields are created during construction with a reference to this activity, but they
     * are attached to views only in onCreate, after every findViewById has run.
     */
    private View.OnClickListener previewClickListener = new SettingNoOpClickListener(this);

    private View.OnClickListener setPinClickListener = new setPinClickListener(this);


		private View.OnClickListener changePinClickListener = new changePinClickListener(this);



		private View.OnClickListener changeTypeClickListener = new changeTypeClickListener(this);

		private View.OnClickListener weatherClickListener = new weatherClickListener(this);

		private View.OnClickListener wallpaperClickListener = new wallpaperClickListener(this);

		private View.OnClickListener dateFormatClickListener = new dateFormatClickListener(this);

		private View.OnClickListener textColorClickListener = new textColorClickListener(this);

		private View.OnClickListener textSlideClickListener = new SlideTextDialogOpener(this);

		private View.OnClickListener lockCameraClickListener =
            new SettingCameraToggleListener(this);
	private View.OnClickListener lockSoundClickListener=new SettingSoundToggleListener(this);

	private View.OnClickListener lockVibrationClickListener=
            new SettingVibrationToggleListener(this);

	private View.OnClickListener shareClickListener=
            new SettingShareClickListener(this);


	private View.OnClickListener rateClickListener=
            new SettingRateClickListener(this);


	/**
	 * The checked-change listeners are kept in fields so refreshViews can detach and reattach the
	 * same instances around each programmatic setChecked.
	 */
	private CompoundButton.OnCheckedChangeListener setPinCheckedListener=new SettingOsPinSwitchListener(this);

	private CompoundButton.OnCheckedChangeListener showNotificationCheckedListener=new SettingNotificationSwitchListener(this);


	private CompoundButton.OnCheckedChangeListener lockVibrationCheckedListener=
            new SettingVibrationSwitchListener(this);

	private CompoundButton.OnCheckedChangeListener lockSoundCheckedListener=
            new SettingSoundSwitchListener(this);

	private CompoundButton.OnCheckedChangeListener lockCameraCheckedListener=
            new SettingCameraSwitchListener(this);

	private View.OnClickListener showNotificationClickListener=new showNotificationClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        apistore.setting(SettingActivity.this);

        setContentView(R.layout.activity_setting);

        context = this;

        // The density bucket is computed only for the debug log below; nothing else reads result.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;


        String result;
        // Thresholds are tested from highest to lowest, so the first one the density reaches wins:
        // a density of 2.625 fails 4.0 and 3.0, passes 2.0 and logs xhdpi, and anything below 1.0
        // logs ldpi.
        if (density >= 4.0)
            result = "xxxhdpi";
        else
            if (density >= 3.0)
                result = "xxhdpi";
            else
                if (density >= 2.0)
                    result = "xhdpi";
                else
                    if (density >= 1.5)
                        result = "hdpi";
                    else
                        if (density >= 1.0)
                            result = "mdpi";
                        else
                            result = "ldpi";

        Log.d("getDensityName", "" + result);


        LockScreenUtils.init(this);

        Log.d("isLocationEnabled", isLocationEnabled(this)+"");

        // When location is off, an OK/Cancel dialog asks the user to enable it; show() does not
        // block, so setup below runs at once and the answer is handled only by the two listener
        // objects.
        if (!isLocationEnabled(this)) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(
                    context);

            dialog.setMessage(context.getResources().getString(R.string.enable_location_hint));

            dialog.setPositiveButton(
                    context.getResources().getString(R.string.btn_ok),
                    new locationOkListener(
                            this));

            dialog.setNegativeButton(context.getString(R.string.btn_cancel), new locationCancelListener(this));

            dialog.show();

        }

        // Weather defaults to on only when no value exists at all; because contains is checked
        // rather than the value, a stored false is kept.
        if(!PrefUtils.contains(SettingActivity.this, "pref_enable_weather"))
            PrefUtils.putBoolean(
                    SettingActivity.this, "pref_enable_weather", true);


        // All rows and toggles are looked up before any listener is attached or refreshViews runs,
        // since both dereference these fields.
        previewLayout = (LinearLayout) findViewById(R.id.setting_preview);

        setPinLayout = (LinearLayout) findViewById(R.id.setting_set_pin);

        changePinLayout = (LinearLayout) findViewById(R.id.setting_change_pin);

        changeTypeLayout = (LinearLayout) findViewById(R.id.setting_change_type);
        lockTypeText = (TextView) findViewById(R.id.curent_lock_type);
        weatherSettingLayout = (LinearLayout) findViewById(R.id.setting_weather_setting);
        wallpaperLayout = (LinearLayout) findViewById(R.id.setting_wallpaper);

        dateFormatLayout = (LinearLayout) findViewById(R.id.setting_date_format);
        textColorLayout = (LinearLayout) findViewById(R.id.setting_text_color);
        timeFormatText = (TextView) findViewById(R.id.current_time_format);

        textSlideLayout = (LinearLayout) findViewById(R.id.setting_text_slide);
        showNotificationLayout = (LinearLayout) findViewById(R.id.setting_show_notification);
        lockCameraLayout = (LinearLayout) findViewById(R.id.setting_lock_camera);
        lockSoundLayout = (LinearLayout) findViewById(R.id.setting_lock_sound);
        lockVibrationLayout = (LinearLayout) findViewById(R.id.setting_lock_vibration);
        shareLayout = (LinearLayout) findViewById(R.id.setting_share);
        rateLayout = (LinearLayout) findViewById(R.id.setting_rate);

        // Toggle buttons
        enableLockToggle = (ToggleButton) findViewById(R.id.toggle_enable_lock);
        setPinToggle = (ToggleButton) findViewById(R.id.toggle_set_pin);


        showNotificationToggle = (ToggleButton) findViewById(R.id.toggle_show_notification);

        lockCameraToggle = (ToggleButton) findViewById(R.id.toggle_lock_camera);
        lockSoundToggle = (ToggleButton) findViewById(R.id.toggle_lock_sound);
        lockVibrationToggle = (ToggleButton) findViewById(R.id.toggle_lock_vibration);

        previewLayout.setOnClickListener(previewClickListener);
        setPinLayout.setOnClickListener(setPinClickListener);
        changePinLayout.setOnClickListener(changePinClickListener);
        changeTypeLayout.setOnClickListener(changeTypeClickListener);
        weatherSettingLayout.setOnClickListener(weatherClickListener);


        wallpaperLayout.setOnClickListener(wallpaperClickListener);
        dateFormatLayout.setOnClickListener(dateFormatClickListener);
        textColorLayout.setOnClickListener(textColorClickListener);
        textSlideLayout.setOnClickListener(textSlideClickListener);
        showNotificationLayout.setOnClickListener(showNotificationClickListener);
        lockCameraLayout.setOnClickListener(lockCameraClickListener);
        lockSoundLayout.setOnClickListener(lockSoundClickListener);
        lockVibrationLayout.setOnClickListener(lockVibrationClickListener);
        shareLayout.setOnClickListener(shareClickListener);
        rateLayout.setOnClickListener(rateClickListener);

        // The privacy text is wired only if the layout contains it, so a layout without that view
        // still loads.
        final TextViewIos tv = (TextViewIos) findViewById(R.id.setting_privacy_text);
        if (tv != null) {
            tv.setText(getString(R.string.privacy_policy_text));
            tv.setOnClickListener(new privacyClickListener(
                    SettingActivity.this));
        }

        // A true enable flag starts the service only when a PIN is stored; this code treats the
        // string null_value as no PIN, and then forces the toggle off and stops the service even
        // if the flag says enabled.
        boolean isLockEnabled = PrefUtils.getBoolean(SettingActivity.this, "pref_enable_lock");
        // The state is restored before enableLockCheckedListener is attached below, so setting it
        // here does not fire that listener.
        enableLockToggle.setChecked(isLockEnabled);

        String pinCode = PrefUtils.getString(
                getApplicationContext(), "pref_pin_code_ios");
        if (!pinCode.equals("null_value")) {
            if (isLockEnabled) {
                startLockService();
            }
        } else {
            enableLockToggle.setChecked(false);
            stopLockService();

        }

        // Checked-change listeners are attached only after the initial states are set, so only
        // later changes, by the user or by code that does not detach them, reach the listeners.
        enableLockToggle
                .setOnCheckedChangeListener(new enableLockCheckedListener(
                        SettingActivity.this));

        setPinToggle.setOnCheckedChangeListener(setPinCheckedListener);
        lockVibrationToggle.setOnCheckedChangeListener(lockVibrationCheckedListener);
        showNotificationToggle.setOnCheckedChangeListener(showNotificationCheckedListener);
        lockSoundToggle.setOnCheckedChangeListener(lockSoundCheckedListener);
        lockCameraToggle.setOnCheckedChangeListener(lockCameraCheckedListener);

        // Syncs every toggle, label and row with current preferences before the screen is first
        // shown.
        refreshViews();

        // Ad setup is wrapped so that any exception is only printed and the screen works without
        // an ad; the view starts GONE, and ad events go to SettingAdShowListener.
        try {


            if (LockScreenUtils.isAdEnabled()) {


                adView = (AdView) findViewById(R.id.adView);
                adView.setVisibility(View.GONE);
                adView.setAdListener(new SettingAdShowListener(
                        SettingActivity.this));

                final AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);


            }
        }catch (Exception e){
            e.printStackTrace();
        }





    }

    @Override
    public void onBackPressed() {
        // when the exit dialog takes over, the activity finishes on the next resume
        if(FeatureFlags.showExitDialog(context, 1, "support@mail.example", getString(R.string.app_name)+" ioslockscreen")) {
            // When showExitDialog returns false, the normal back handling runs instead and
            // finishes the activity at once.
            finishOnResume = true;
        }else
            super.onBackPressed();
    }

    @Override
    protected void onResume() {

        // The ad view is resumed before super.onResume and paused before super.onPause, the
        // reverse order of each other.
        if (adView != null) {
            adView.resume();


        }
        super.onResume();


        // Runs on every resume so that changes made in other screens or system settings show up
        // here.
        refreshViews();

        // Checked after refreshing, so a screen returning from the exit dialog closes itself on
        // its next resume.
        if (finishOnResume) {
            finish();
        }
    }

    @Override
    public void onPause() {

        if (adView != null) {
            adView.pause();
        }

        super.onPause();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Destroy the AdView
        if (adView != null) {
            adView.destroy();
        }

    }


    /**
     * Lets listener classes re-sync the whole screen after they change a preference.
     */
    public static  void callRefreshViews(SettingActivity activity)
    {
        activity.refreshViews();
    }

    /**
     * Rebuilds the displayed state entirely from stored values, writes defaults for a missing time
     * format or lock type, and never changes the lock service.
     */
    private void refreshViews() {
        String pinCode = PrefUtils.getString(getApplicationContext(), "pref_pin_code_ios");
        // set pin toggle follows whether a pin is saved
        if(pinCode.equals("null_value")){
            // Detaching the listener around setChecked keeps a programmatic sync from being
            // handled as a user switch; the same detach, set, reattach pattern is used for every
            // toggle below.
            setPinToggle.setOnCheckedChangeListener(null);
            setPinToggle.setChecked(false);
            setPinToggle.setOnCheckedChangeListener(setPinCheckedListener);
        }
        else{
            setPinToggle.setOnCheckedChangeListener(null);
            setPinToggle.setChecked(true);
            setPinToggle.setOnCheckedChangeListener(setPinCheckedListener);
        }
        // Time format defaults to format_12 when the key is absent; a stored null_value or
        // format_12 shows the 12h label, and any other value shows 24h.
        if(!PrefUtils.contains(SettingActivity.this, "pref_time_format")){
            PrefUtils.putString(SettingActivity.this,
                    "pref_time_format", "format_12");
        }
        if(PrefUtils.getString(
                SettingActivity.this,"pref_time_format").equals(
                "null_value") ||
                PrefUtils.getString(SettingActivity.this,
                        "pref_time_format").equals("format_12")){
            timeFormatText.setText(R.string.format_12h);
        }
        else{
            timeFormatText.setText(R.string.format_24h);
        }
        // The vibration, sound and camera toggles each mirror their boolean preference in the same
        // way.
        if(PrefUtils.getBoolean(SettingActivity.this, "pref_lock_vibration")){
            lockVibrationToggle.setOnCheckedChangeListener(null);
            lockVibrationToggle.setChecked(true);
            lockVibrationToggle.setOnCheckedChangeListener(lockVibrationCheckedListener);
        }
        else{
            lockVibrationToggle.setOnCheckedChangeListener(null);
            lockVibrationToggle.setChecked(false);
            lockVibrationToggle.setOnCheckedChangeListener(lockVibrationCheckedListener);
        }
        if(PrefUtils.getBoolean(SettingActivity.this, "pref_lock_sound")){
            lockSoundToggle.setOnCheckedChangeListener(null);
            lockSoundToggle.setChecked(true);
            lockSoundToggle.setOnCheckedChangeListener(lockSoundCheckedListener);
        }
        else{
            lockSoundToggle.setOnCheckedChangeListener(null);
            lockSoundToggle.setChecked(false);
            lockSoundToggle.setOnCheckedChangeListener(lockSoundCheckedListener);
        }
        if(PrefUtils.getBoolean(SettingActivity.this, "pref_lock_camera")){
            lockCameraToggle.setOnCheckedChangeListener(null);
            lockCameraToggle.setChecked(true);
            lockCameraToggle.setOnCheckedChangeListener(lockCameraCheckedListener);
        }
        else{
            lockCameraToggle.setOnCheckedChangeListener(null);
            lockCameraToggle.setChecked(false);
            lockCameraToggle.setOnCheckedChangeListener(lockCameraCheckedListener);
        }

        // A missing lock type, read as null_value, is saved as lock_type_os_9, so the chain below
        // sees that type on first run.
        if (PrefUtils.getString(
                SettingActivity.this, "pref_lock_type")
                .equals("null_value")) {
            PrefUtils.putString(
                    SettingActivity.this,
                    "pref_lock_type", "lock_type_os_9");
        }

        // Only the os_9 type sets the weather and slide-text rows to VISIBLE; the fill-number,
        // pattern and slide types hide those rows and also the notification and camera rows, and
        // the set-PIN row is hidden for every type.
        if (PrefUtils.getString(
                SettingActivity.this, "pref_lock_type")
                .equals("lock_type_os_9")) {
            lockTypeText.setText(R.string.type_ios);
            setPinLayout.setVisibility(View.GONE);

            weatherSettingLayout.setVisibility(View.VISIBLE);

            textSlideLayout.setVisibility(View.VISIBLE);
        }
        else
            if (PrefUtils.getString(
                    SettingActivity.this, "pref_lock_type").equals(
                    "lock_type_fill_number")) {
                lockTypeText.setText(R.string.type_fill_number);

            setPinLayout.setVisibility(View.GONE);


            weatherSettingLayout.setVisibility(View.GONE);

            textSlideLayout.setVisibility(View.GONE);

            showNotificationLayout.setVisibility(View.GONE);

            lockCameraLayout.setVisibility(View.GONE);
        }
        else
            if (PrefUtils.getString(SettingActivity.this,
                    "pref_lock_type").equals(
                    "lock_type_pattern")) {
                lockTypeText.setText(R.string.type_pattern);

                setPinLayout.setVisibility(View.GONE);


                weatherSettingLayout.setVisibility(View.GONE);

                textSlideLayout.setVisibility(View.GONE);

                showNotificationLayout.setVisibility(View.GONE);

                lockCameraLayout.setVisibility(View.GONE);
            }
            else
                if (PrefUtils.getString(SettingActivity.this,
                        "pref_lock_type").equals(
                        "lock_type_slide")) {
                    lockTypeText.setText(R.string.type_slide);

                    setPinLayout.setVisibility(View.GONE);


                    weatherSettingLayout.setVisibility(View.GONE);

                    textSlideLayout.setVisibility(View.GONE);

                    showNotificationLayout.setVisibility(View.GONE);

                    lockCameraLayout.setVisibility(View.GONE);
                }
                else {

                    // For an unrecognised type, the label and the other rows keep whatever state
                    // they had; only the set-PIN row is hidden and a log is written.
                    setPinLayout.setVisibility(View.GONE);
                    Log.d("lock type","dont know type");

                }


        // The notification toggle is on only when this package name appears in the system
        // enabled_notification_listeners string; a null setting counts as off, and an exception is
        // only logged, leaving the toggle as it was.
        try {

            Log.d("K Check", Settings.Secure.getString(getContentResolver(),
                    "enabled_notification_listeners") + "");
            Log.d("this.getContentResolver()", this.getContentResolver() + "");

            if (Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners") != null
                    &&Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners").contains(
                    getApplicationContext().getPackageName())) {

                showNotificationToggle.setOnCheckedChangeListener(null);
                showNotificationToggle.setChecked(true);
                showNotificationToggle
                        .setOnCheckedChangeListener(showNotificationCheckedListener);
            } else {
                Log.d("loadViewstate enabled_notification_listeners", "false");

                showNotificationToggle.setOnCheckedChangeListener(null);
                showNotificationToggle.setChecked(false);
                showNotificationToggle
                        .setOnCheckedChangeListener(showNotificationCheckedListener);
            }
        } catch (Exception e) {
            Log.d("loadViewstate Tablet", "tablet :" + e.getMessage());
        }

    }

    /**
     * Static bridges let listener classes stop or start KLockService through this activity.
     */
    public static void callStopLockService(SettingActivity activity)
    {
        activity.stopLockService();
    }

    private void stopLockService() {
        stopService(new Intent(SettingActivity.this, KLockService.class));
    }

    public static  void callStartLockService(SettingActivity activity)
    {
        activity.startLockService();
    }

    private void startLockService() {

        // startService on a running service only delivers another start request, so calling this
        // again does not create a second instance.
        startService(new Intent(new Intent(
                SettingActivity.this, KLockService.class)));


    }

    /**
     * Every returned activity triggers a refresh, whatever its request code or result, so settings
     * changed there appear at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1) && (data != null))
            data.getData();
        refreshViews();
    }

    /**
     * On KitKat and later, reads LOCATION_MODE; if that setting is missing, locationMode stays 0,
     * which equals LOCATION_MODE_OFF, so location counts as disabled. Older versions count
     * location as enabled when the allowed-providers string is non-empty.
     */
    private static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        }else{
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }


    }

}
