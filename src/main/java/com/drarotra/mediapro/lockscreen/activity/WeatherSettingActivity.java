/*
 * Shows the weather settings. onCreate reads both preferences to set the toggle and the scale
 * label, then attaches listeners that handle later changes. It also loads a banner ad, and the ad
 * view is resumed, paused and destroyed along with the activity.
 */
package com.drarotra.mediapro.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;
import com.drarotra.mediapro.lockscreen.R;

import com.google.android.gms.ads.AdRequest;
import unnamed.WeatherSettingAdHideListener;
import unnamed.PrefUtils;
import unnamed.WeatherSettingAdShowListener;
import unnamed.TemperatureScaleClickListener;
import unnamed.WeatherCheckedListener;
import unnamed.WeatherToggleClickListener;

/**
 * Weather settings: the enable toggle (pref_enable_weather) and the Celsius/Fahrenheit choice
 * (pref_temperature_scale, "temp_cel" or "temp_fah"; unset reads as Celsius).
 */
public class WeatherSettingActivity extends Activity {

    public AdView adView;
    public TextView scaleText;
    public ToggleButton enableToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_setting);

        enableToggle = (ToggleButton) findViewById(R.id.toggle_enable_weather);
        scaleText = (TextView) findViewById(R.id.current_temperature_scale);

        // The toggle's listener is attached after its initial state, so setChecked stores nothing.
        enableToggle.setChecked(PrefUtils.getBoolean(this, "pref_enable_weather"));
        enableToggle.setOnCheckedChangeListener(new WeatherCheckedListener(this));
        // Taps on the whole row go to WeatherToggleClickListener, apart from the toggle's own
        // check listener.
        findViewById(R.id.weather_setting_enable).setOnClickListener(new WeatherToggleClickListener(this));

        String scale = PrefUtils.getString(this, "pref_temperature_scale");
        // Any value other than unset or temp_cel, including temp_fah, shows Fahrenheit.
        if (scale.equals("null_value") || scale.equals("temp_cel"))
            scaleText.setText(R.string.degrees_celcius);
        else
            scaleText.setText(R.string.degrees_fahrenheit);
        findViewById(R.id.weather_setting_scale).setOnClickListener(new TemperatureScaleClickListener(this));

        // Ad setup errors are only printed and the settings still work. adView may then be null,
        // which the lifecycle methods check.
        try {
            adView = (AdView) findViewById(R.id.adView);
            adView.setAdListener(new WeatherSettingAdShowListener(this));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // setAdListener replaces the show listener, so callbacks that arrive after this line
            // go to the hide listener.
            adView.setAdListener(new WeatherSettingAdHideListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        if (adView != null)
            adView.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroying the ad after super.onDestroy frees its resources; adView is null only if the
        // lookup in onCreate failed.
        super.onDestroy();
        if (adView != null)
            adView.destroy();
    }
}
