/*
 * Runs the lock screens as the device would show them: through screen-off and boot broadcasts,
 * through the unlock service's overlay pager, and through the fill-number and pattern unlock
 * activities. The locks draw into windows added through the WindowManager, so each test finds its
 * views by searching Robolectric's list of added windows. It then drives those views with
 * LockSetup's taps and drags. Robolectric's started-service and started-activity queues are read
 * in order, so a test drains or consumes entries before it checks the next one. The weather test
 * also serves stub weather data over a local HTTP server.
 */
package com.drarotra.mediapro.lockscreen.activity;

import static com.drarotra.mediapro.lockscreen.activity.LockSetup.drag;
import static com.drarotra.mediapro.lockscreen.activity.LockSetup.idle;
import static com.drarotra.mediapro.lockscreen.activity.LockSetup.putPref;
import static com.drarotra.mediapro.lockscreen.activity.LockSetup.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.service.KLockService;
import com.drarotra.mediapro.lockscreen.service.KUnlockScreenService;
import com.drarotra.mediapro.lockscreen.view.FillNumberView;
import com.drarotra.mediapro.lockscreen.view.PasswordViewIos;
import com.drarotra.mediapro.lockscreen.view.PatternView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import unnamed.LockScreenUtils;
import unnamed.PrefUtils;
import unnamed.WeatherFetcherTest;

import weatherstub.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {

    /**
     * Robolectric's application for the current test; preferences, services and windows are all
     * reached through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private List<View> overlays() {
        // The views that the app has added as windows and not yet removed. An unlock takes its
        // overlay out of this list.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The window added through the WindowManager that holds a view of the type. */
    private View overlayWith(Class<? extends View> type) {
        // Windows are searched in the order they were added, and the first one holding such a view
        // wins. Null means no window has one.
        for (View view : overlays())
            if (find(view, type) != null)
                return view;
        return null;
    }

    /** The first view of the type under the root. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        // The root itself counts, and children are searched depth first, so the match nearest the
        // top of the tree in layout order is returned.
        if (type.isInstance(root))
            return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    private void startLockServiceAndDrain() {
        // The lock must be enabled first; the screen-off checks below depend on the lock service
        // having been started with this flag on.
        PrefUtils.putBoolean(app, "pref_enable_lock", true);
        // Arguments 0 and 1 are the start flags and the start id.
        Robolectric.buildService(KLockService.class).create().startCommand(0, 1);
        idle();
        while (shadowOf(app).getNextStartedService() != null) ;
    }

    private Intent screenOff() {
        // Idling lets the registered receivers handle the broadcast. The result is the activity it
        // started, or null if it started none.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffShowsTheLockOfTheSavedType() {
        startLockServiceAndDrain();
        putPref("pref_lock_type", "lock_type_fill_number");
        // Each saved lock type picks its own lock: fill number and pattern start their unlock
        // activities, and slide starts KMainActivity.
        assertEquals(FillNumberUnlockActivity.class.getName(), screenOff().getComponent().getClassName());
        putPref("pref_lock_type", "lock_type_pattern");
        assertEquals(PatternUnlockActivity.class.getName(), screenOff().getComponent().getClassName());
        putPref("pref_lock_type", "lock_type_slide");
        assertEquals(KMainActivity.class.getName(), screenOff().getComponent().getClassName());
        putPref("pref_lock_type", "lock_type_os_9");
        screenOff();
        // The iOS PIN type starts the unlock service instead. The returned activity is not
        // checked, and the locked state is saved.
        assertEquals(KUnlockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(LockScreenUtils.isLockedLastState(app));

        // at boot the lock service starts and the lock shows
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // The boot broadcast queues the lock service first and the unlock service second.
        assertEquals(KLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(KUnlockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void iosPinLockShakesOnAWrongPinAndUnlocksOnTheRightOne() {
        putPref("pref_pin_code_ios", "1234");
        PrefUtils.putBoolean(app, "pref_lock_vibration", true);
        KUnlockScreenService service = Robolectric.buildService(KUnlockScreenService.class).create().get();
        idle();
        // The unlock service's overlay is the newest window.
        View overlay = overlays().get(overlays().size() - 1);
        // The pager opens on page 1, the PIN page.
        assertEquals(1, KUnlockScreenService.pager.getCurrentItem());
        PasswordViewIos pad = find(overlay, PasswordViewIos.class);

        tap(pad, "1111");
        // Four wrong digits clear the entry. Because vibration is enabled, the device then
        // vibrates for 150 ms, and the overlay stays.
        assertEquals("", pad.password);
        assertEquals(150L, shadowOf((Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(overlays().contains(overlay));

        tap(pad, "1234");
        // The right PIN removes the overlay, stops the service and clears the saved locked state.
        assertFalse(overlays().contains(overlay));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(LockScreenUtils.isLockedLastState(app));
    }

    @Test
    public void slideLockUnlocksOnMovingToTheOtherPage() {
        KUnlockScreenService service = Robolectric.buildService(KUnlockScreenService.class).create().get();
        idle();
        View overlay = overlays().get(overlays().size() - 1);
        // The slide text is the slide_to_unlock string prefixed with ">> ".
        assertEquals(">> " + app.getString(R.string.slide_to_unlock), ((TextView) overlay.findViewById(R.id.m_shimmer_tv)).getText().toString());
        // Moving the pager to page 0 is what unlocks, removing the overlay and stopping the
        // service.
        KUnlockScreenService.pager.setCurrentItem(0);
        assertFalse(overlays().contains(overlay));
        assertTrue(shadowOf(service).isStoppedBySelf());

        KMainActivity activity = Robolectric.buildActivity(KMainActivity.class).setup().get();
        idle();
        KMainActivity.pager.setCurrentItem(0);
        // Advancing the clock by one second lets the pager's scroll run its full time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the frames drawn after the scroll has run its time let the pager settle
        for (int frame = 0; frame < 2; frame++)
            KMainActivity.pager.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fillNumberLockClearsAWrongEntryAndUnlocksOnTheRightOne() {
        putPref("pref_pin_code_fill_number", "2580");
        PrefUtils.putBoolean(app, "pref_lock_sound", true);
        // The sound_2 resource is given a 200 ms duration and no preparation delay, so the shadow
        // player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.sound_2),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player the app creates is collected, so the test can count the sounds and check
        // their final state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        FillNumberUnlockActivity activity = Robolectric.buildActivity(FillNumberUnlockActivity.class).setup().get();
        idle();
        View overlay = overlayWith(FillNumberView.class);
        FillNumberView pad = find(overlay, FillNumberView.class);
        tap(pad, "11");
        // After two digits the second indicator shows the feelpass drawable.
        assertEquals(R.drawable.feelpass, shadowOf(((ImageView) overlay.findViewById(R.id.pass_display_indicator_2)).getBackground()).getCreatedFromResId());
        tap(pad, "11");
        // Four wrong digits clear the buffer without unlocking.
        assertEquals("", pad.password);
        assertFalse(activity.isFinishing());
        assertTrue(overlays().contains(overlay));
        tap(pad, "2580");
        assertTrue(activity.isFinishing());
        assertFalse(overlays().contains(overlay));
        // the unlock sound plays, and its player is released once it has played
        assertEquals(1, players.size());
        // One second is well past the 200 ms sound, so the player has finished and been released
        // by the time its state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void patternLockHintsOnAWrongPatternAndUnlocksOnTheRightOne() {
        // The stored pattern is the cell indices joined by commas; 0,1,2 is the top row.
        putPref("pref_pin_code_pattern", "0,1,2");
        PatternUnlockActivity activity = Robolectric.buildActivity(PatternUnlockActivity.class).setup().get();
        idle();
        View overlay = overlayWith(PatternView.class);
        // the ad stand-in serves no ad, so the ad view's hide path runs
        assertEquals(View.GONE, activity.adView.getVisibility());
        drag(find(overlay, PatternView.class), 0, 4, 8);
        // A wrong pattern shows the not-match hint, and the lock stays.
        assertEquals(app.getString(R.string.unlock_pattern_hint_not_match), ((TextView) overlay.findViewById(R.id.tv_pattern_state)).getText().toString());
        assertFalse(activity.isFinishing());
        drag(find(overlay, PatternView.class), 0, 1, 2);
        assertTrue(activity.isFinishing());
        assertFalse(overlays().contains(overlay));
    }

    @Test
    public void aRingingCallHidesTheLockAndItsEndBringsItBack() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Both unlock activities are built so that both overlays exist. The call listener has to
        // hide each one.
        Robolectric.buildActivity(PatternUnlockActivity.class).setup();
        Robolectric.buildActivity(FillNumberUnlockActivity.class).setup();
        idle();
        View patternOverlay = overlayWith(PatternView.class);
        View fillOverlay = overlayWith(FillNumberView.class);
        // With the pattern type saved, the screen-off after the lock service starts shows the
        // pattern lock. The later check therefore expects that activity again.
        putPref("pref_lock_type", "lock_type_pattern");
        startLockServiceAndDrain();
        screenOff();

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        // A ringing call hides both overlays and stops the lock service.
        assertEquals(View.GONE, patternOverlay.getVisibility());
        assertEquals(View.GONE, fillOverlay.getVisibility());
        assertEquals(KLockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Going back to idle makes both overlays visible again.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        assertEquals(View.VISIBLE, patternOverlay.getVisibility());
        assertEquals(View.VISIBLE, fillOverlay.getVisibility());
        // the lock service's call listener shows the lock again and restarts the service
        assertEquals(PatternUnlockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(KLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aLockStopsListeningToCallsWhenItIsDestroyed() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The same check runs for each of the three lock activities, and the class name labels any
        // failure.
        for (Class<? extends Activity> lock : Arrays.asList(KMainActivity.class, PatternUnlockActivity.class, FillNumberUnlockActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(lock).setup();
            // Setup registers a listener for call-state events.
            PhoneStateListener listener = shadowOf(telephony).getListener();
            assertEquals(PhoneStateListener.LISTEN_CALL_STATE, shadowOf(telephony).getEventFlags());
            controller.destroy();
            // On destroy, the same listener object is registered again with LISTEN_NONE, which
            // stops the call-state events.
            assertSame(lock.getName(), listener, shadowOf(telephony).getListener());
            assertEquals(lock.getName(), PhoneStateListener.LISTEN_NONE, shadowOf(telephony).getEventFlags());
        }
    }

    @Test
    @Config(shadows = WeatherFetcherTest.PlaceGeocoder.class)
    public void lockShowsClockDateSlideTextColoursAndWeather() throws Exception {
        // Port 0 lets the system choose a free port. The URL below is built from the port that was
        // actually bound.
        HttpServer server = WeatherServer.start(0, new File("stubs/weatherstub"));
        try {
            putPref("pref_weather_server_url", "http://127.0.0.1:" + server.getAddress().getPort());
            putPref("pref_pin_code_ios", "1234");
            putPref("pref_time_format", "format_12");
            putPref("pref_text_slide", "hello");
            // Colours are stored as the decimal string of their ARGB int.
            putPref("pref_time_text_color", String.valueOf(Color.GREEN));
            putPref("pref_slide_text_color", String.valueOf(Color.RED));
            putPref("pref_temperature_scale", "temp_fah");
            PrefUtils.putBoolean(app, "pref_enable_weather", true);
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(29.98);
            location.setLongitude(31.13);
            LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            // An enabled GPS provider with a last known fix gives the weather lookup its location
            // without waiting for updates.
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
            Address address = new Address(Locale.UK);
            address.setAddressLine(0, "Giza");
            address.setAdminArea("Giza Governorate");
            address.setCountryName("Egypt");
            WeatherFetcherTest.PlaceGeocoder.addresses = Collections.singletonList(address);

            // Creating the unlock service builds its pager. Page 0 holds the clock, date, slide
            // text and weather.
            Robolectric.buildService(KUnlockScreenService.class).create();
            idle();
            View page = KUnlockScreenService.pager.getChildAt(0);
            TextView weather = (TextView) page.findViewById(R.id.tv_weather_info);
            // The weather arrives from a background fetch, so the test polls for up to 250 rounds
            // of 20 ms, about 5 seconds. Each round idles the looper so the posted result reaches
            // the view.
            for (int i = 0; i < 250 && weather.getText().length() == 0; i++) {
                Thread.sleep(20);
                idle();
            }
            // The expected reading follows from the stub's data and the temp_fah scale.
            assertEquals("88\u2109:Sunny", weather.getText().toString());
            // The location line joins the address line, admin area and country name with ", ".
            assertEquals("Giza, Giza Governorate, Egypt", ((TextView) page.findViewById(R.id.tv_weather_info_location)).getText().toString());
            assertEquals(View.VISIBLE, page.findViewById(R.id.image_weather_state).getVisibility());

            TextView clock = (TextView) page.findViewById(R.id.digital_clock);
            // With format_12, the hour may have one or two digits, and the AM or PM part is set in
            // a separate suffix view.
            assertTrue(clock.getText().toString(), clock.getText().toString().matches("\\d{1,2}:\\d\\d"));
            assertTrue(((TextView) page.findViewById(R.id.clock_suffix)).getText().toString().matches(" (AM|PM)"));
            assertEquals(Color.GREEN, clock.getCurrentTextColor());
            assertEquals(LockScreenUtils.getCurrentDateText(), ((TextView) page.findViewById(R.id.tv_time_date)).getText().toString());
            TextView slide = (TextView) page.findViewById(R.id.m_shimmer_tv);
            assertEquals(">> hello", slide.getText().toString());
            assertEquals(Color.RED, slide.getCurrentTextColor());

            // The time format is read when a lock is built, so the pattern lock built after this
            // change shows two-digit 24-hour time.
            putPref("pref_time_format", "format_24");
            Robolectric.buildActivity(PatternUnlockActivity.class).setup();
            idle();
            TextView patternClock = (TextView) overlayWith(PatternView.class).findViewById(R.id.digital_clock);
            assertTrue(patternClock.getText().toString().matches("\\d\\d:\\d\\d"));
        } finally {
            // The server is stopped with no delay even when an assertion fails, so its thread and
            // port do not outlive the test.
            server.stop(0);
        }
    }
}
