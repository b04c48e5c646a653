/*
 * Checks the weather settings screen: the enable toggle and its row both write
 * pref_enable_weather, and the scale dialog writes pref_temperature_scale and updates the label
 * below the row. Each start call builds a new activity and idles the main looper, so a second
 * start shows what a fresh screen reads back from the stored preferences. The ad view is expected
 * to stay hidden.
 */
package com.drarotra.mediapro.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import com.drarotra.mediapro.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class WeatherSettingActivityTest {

    private WeatherSettingActivity start() {
        WeatherSettingActivity activity = Robolectric.buildActivity(WeatherSettingActivity.class).setup().get();
        // Idling lets posted work finish, so the checks see the ad view's final visibility and the
        // stored state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void toggleAndRowStoreEnableWeatherAndTheAdEndsHidden() {
        WeatherSettingActivity activity = start();
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertFalse(activity.enableToggle.isChecked());

        // Clicking the toggle itself stores true, because the toggle starts unchecked when nothing
        // is stored.
        activity.enableToggle.performClick();
        assertTrue(PrefUtils.getBoolean(activity, "pref_enable_weather"));

        // A click on the row flips the toggle and the preference together, so the row and the
        // toggle never disagree.
        activity.findViewById(R.id.weather_setting_enable).performClick();
        assertFalse(activity.enableToggle.isChecked());
        assertFalse(PrefUtils.getBoolean(activity, "pref_enable_weather"));

        activity.findViewById(R.id.weather_setting_enable).performClick();
        assertTrue(activity.enableToggle.isChecked());
        // A new screen starts checked, which shows the toggle is restored from the preference.
        assertTrue(start().enableToggle.isChecked());
    }

    @Test
    public void scaleDialogStoresTheChoiceUpdatesTheLabelAndCloses() {
        WeatherSettingActivity activity = start();
        assertEquals(activity.getString(R.string.degrees_celcius), activity.scaleText.getText().toString());

        activity.findViewById(R.id.weather_setting_scale).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Celsius is checked when nothing is stored, matching the degrees_celcius label.
        assertEquals(R.id.radio_cel, ((RadioGroup) dialog.findViewById(R.id.radio_group_weather_scale)).getCheckedRadioButtonId());
        // Picking a radio button stores the choice and closes the dialog at once, with no OK step.
        dialog.findViewById(R.id.radio_fah).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("temp_fah", PrefUtils.getString(activity, "pref_temperature_scale"));
        assertEquals(activity.getString(R.string.degrees_fahrenheit), activity.scaleText.getText().toString());
        // A fresh screen shows Fahrenheit, so the label is built from the stored scale.
        assertEquals(activity.getString(R.string.degrees_fahrenheit), start().scaleText.getText().toString());

        // cancel keeps the stored choice; Celsius stores temp_cel
        activity.findViewById(R.id.weather_setting_scale).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The dialog opens with the stored choice checked, here radio_fah.
        assertEquals(R.id.radio_fah, ((RadioGroup) dialog.findViewById(R.id.radio_group_weather_scale)).getCheckedRadioButtonId());
        dialog.findViewById(R.id.btn_cancel_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("temp_fah", PrefUtils.getString(activity, "pref_temperature_scale"));

        activity.findViewById(R.id.weather_setting_scale).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_cel).performClick();
        assertEquals("temp_cel", PrefUtils.getString(activity, "pref_temperature_scale"));
        assertEquals(activity.getString(R.string.degrees_celcius), activity.scaleText.getText().toString());
    }
}
