/*
 * Drives the settings screen the way a user would, starting it from the app's launcher entry and
 * then clicking its rows, toggles and dialogs. Each test seeds preferences through LockSetup and
 * PrefUtils, then checks the stored values, labels and visibility it reads back, and checks which
 * activities, services and system settings screens were started. Clicks that open dialogs are
 * followed by an idle of the main looper so the dialog exists before the test looks it up. The
 * controller of the most recent launch is kept in a field, so the back test can pause and resume
 * that same instance. The last tests follow the theme grid into the viewer and check the exit
 * dialog shown on back.
 */
package com.drarotra.mediapro.lockscreen.activity;

import static com.drarotra.mediapro.lockscreen.activity.LockSetup.idle;
import static com.drarotra.mediapro.lockscreen.activity.LockSetup.pref;
import static com.drarotra.mediapro.lockscreen.activity.LockSetup.putPref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.service.KLockService;
import com.drarotra.mediapro.lockscreen.simplecropview.activity.CropViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FeatureFlags;
import unnamed.LockScreenUtils;
import unnamed.PrefUtils;
import unnamed.UtilsTest;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The application context doubles as the sink for services and for activities started from it
     * rather than from the activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Overwritten by every launch call, so it always refers to the latest settings screen.
     */
    private ActivityController<SettingActivity> controller;

    /** Starts the settings screen as the launcher does. */
    private SettingActivity launch() {
        // The intent is resolved through the manifest first, so the test also proves
        // SettingActivity is the launcher entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        assertEquals(SettingActivity.class.getName(), name);
        // setup runs create, start, resume and the first layout; the idle then runs work the
        // activity posted while starting.
        controller = Robolectric.buildActivity(SettingActivity.class, launcher).setup();
        idle();
        return controller.get();
    }

    private static ToggleButton toggle(SettingActivity activity, int id) {
        return (ToggleButton) activity.findViewById(id);
    }

    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the row and returns the dialog it opened. */
    private static Dialog open(SettingActivity activity, int row) {
        activity.findViewById(row).performClick();
        idle();
        // Returns the most recent dialog, so the row must open a new one or an older dialog comes
        // back.
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the row, then the view with id in the dialog the row opened. */
    private static Dialog choose(SettingActivity activity, int row, int id) {
        Dialog dialog = open(activity, row);
        // The id is looked up inside the dialog, not the activity, because the choices live in the
        // dialog's own layout.
        dialog.findViewById(id).performClick();
        idle();
        return dialog;
    }

    private static ShadowActivity.IntentForResult nextForResult(SettingActivity activity) {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void showsTheStoredStateAndOffersLocationSettingsWhenLocationIsOff() {
        // A stored PIN is what turns the set-PIN toggle on below, although the lock type is
        // pattern.
        putPref("pref_pin_code_ios", "1234");
        putPref("pref_lock_type", "lock_type_pattern");
        putPref("pref_time_format", "format_24");
        PrefUtils.putBoolean(app, "pref_enable_lock", true);
        PrefUtils.putBoolean(app, "pref_lock_vibration", true);
        PrefUtils.putBoolean(app, "pref_lock_camera", true);
        // Location mode is switched off before launch, so the location prompt is raised while the
        // screen starts.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        SettingActivity activity = launch();

        assertTrue(toggle(activity, R.id.toggle_enable_lock).isChecked());
        assertTrue(toggle(activity, R.id.toggle_set_pin).isChecked());
        assertTrue(toggle(activity, R.id.toggle_lock_vibration).isChecked());
        assertTrue(toggle(activity, R.id.toggle_lock_camera).isChecked());
        assertFalse(toggle(activity, R.id.toggle_lock_sound).isChecked());
        assertEquals(activity.getString(R.string.type_pattern), text(activity, R.id.curent_lock_type));
        assertEquals(activity.getString(R.string.format_24h), text(activity, R.id.current_time_format));
        // With the pattern type, the weather and slide-text rows are hidden; the first-run check
        // at the end shows them with the default type.
        assertEquals(View.GONE, activity.findViewById(R.id.setting_weather_setting).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_text_slide).getVisibility());
        // pref_enable_lock being true makes the launch start KLockService.
        assertEquals(KLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(View.GONE, activity.adView.getVisibility());

        AlertDialog location = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.enable_location_hint), shadowOf(location).getMessage().toString());
        // The positive button leads to the system location settings rather than changing anything
        // in the app.
        location.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // a first run stores the iOS-style type and shows its rows
        putPref("pref_lock_type", "null_value");
        SettingActivity fresh = launch();
        assertEquals("lock_type_os_9", pref("pref_lock_type"));
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.setting_weather_setting).getVisibility());
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.setting_text_slide).getVisibility());
    }

    @Test
    public void enableLockStartsTheServiceAndAsksForAPinAndDisableStopsIt() {
        SettingActivity activity = launch();
        while (shadowOf(app).getNextStoppedService() != null) ;
        activity.findViewById(R.id.toggle_enable_lock).performClick();
        // Turning the lock on also asks for a new PIN, because no PIN is stored in this test.
        Intent pin = shadowOf(activity).getNextStartedActivity();
        assertEquals(IOsSetPINActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals("new_pin", pin.getStringExtra("action"));
        assertEquals(KLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(PrefUtils.getBoolean(app, "pref_enable_lock"));

        activity.findViewById(R.id.toggle_enable_lock).performClick();
        assertFalse(PrefUtils.getBoolean(app, "pref_enable_lock"));
        assertEquals(KLockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void lockTypeChoicesStartTheRightScreen() {
        putPref("pref_pin_code_ios", "1234");
        SettingActivity activity = launch();
        // The screen opened depends on the current type, not the chosen one; with no lock_type
        // stored, launch has set lock_type_os_9, so the PIN screen checks the old secret under
        // request code 3.
        choose(activity, R.id.setting_change_type, R.id.choose_type_fill_number);
        ShadowActivity.IntentForResult started = nextForResult(activity);
        assertEquals(IOsSetPINActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.requestCode);
        assertEquals("change_lock_type", started.intent.getStringExtra("action"));
        assertEquals("lock_type_fill_number", started.intent.getStringExtra("lock_type_name"));

        // The preference is changed without relaunching, so the activity reads the current type
        // when the choice is made.
        putPref("pref_lock_type", "lock_type_pattern");
        choose(activity, R.id.setting_change_type, R.id.choose_type_ios);
        started = nextForResult(activity);
        assertEquals(PatternChangePassActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("lock_type_os_9", started.intent.getStringExtra("lock_type_name"));

        putPref("pref_lock_type", "lock_type_fill_number");
        choose(activity, R.id.setting_change_type, R.id.choose_type_pattern);
        started = nextForResult(activity);
        assertEquals(FillNumberChangePassActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("lock_type_pattern", started.intent.getStringExtra("lock_type_name"));

        // no PIN yet: a new secret of the chosen type, or slide stored at once
        putPref("pref_lock_type", "lock_type_os_9");
        putPref("pref_pin_code_ios", "null_value");
        choose(activity, R.id.setting_change_type, R.id.choose_type_pattern);
        started = nextForResult(activity);
        assertEquals(PatternChangePassActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);
        assertEquals("new_pin", started.intent.getStringExtra("action"));
        Dialog dialog = choose(activity, R.id.setting_change_type, R.id.choose_type_slide);
        assertEquals("lock_type_slide", pref("pref_lock_type"));
        assertEquals(activity.getString(R.string.type_slide), text(activity, R.id.curent_lock_type));
        // The chooser dialog closes itself once slide is stored.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timeFormatColourAndSlideTextDialogsStoreTheirChoice() {
        SettingActivity activity = launch();
        // The 24-hour radio stores format_24, updates the label and closes the dialog in one
        // click.
        Dialog format = choose(activity, R.id.setting_date_format, R.id.radio_24);
        assertEquals("format_24", pref("pref_time_format"));
        assertEquals(activity.getString(R.string.format_24h), text(activity, R.id.current_time_format));
        assertFalse(format.isShowing());

        Dialog colours = open(activity, R.id.setting_text_color);
        View picker = colours.findViewById(R.id.picker_time_text);
        // the last of the nine stripes is black
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, picker.getWidth() - 1, 1, 0));
        assertEquals(Color.BLACK, ((TextView) colours.findViewById(R.id.time_text_color_preview)).getCurrentTextColor());
        colours.findViewById(R.id.btn_ok).performClick();
        // Both colour preferences hold the colour as a decimal int string; Color.BLACK is
        // 0xFF000000, so the stored text is -16777216.
        assertEquals(String.valueOf(Color.BLACK), pref("pref_time_text_color"));
        assertEquals(String.valueOf(Color.BLACK), pref("pref_slide_text_color"));
        // btn_default resets both colours to null_value rather than writing a colour.
        choose(activity, R.id.setting_text_color, R.id.btn_default);
        assertEquals("null_value", pref("pref_time_text_color"));
        assertEquals("null_value", pref("pref_slide_text_color"));

        Dialog slide = open(activity, R.id.setting_text_slide);
        EditText edit = (EditText) slide.findViewById(R.id.edt_slide_text);
        // The slide text field starts with the app's default slide_to_unlock text when none is
        // stored.
        assertEquals(activity.getString(R.string.slide_to_unlock), edit.getText().toString());
        edit.setText("open up");
        slide.findViewById(R.id.btn_ok_dialog).performClick();
        assertEquals("open up", pref("pref_text_slide"));
        assertFalse(slide.isShowing());
    }

    @Test
    public void rowsOpenTheirScreensAndFlipTheirFlags() {
        SettingActivity activity = launch();
        // The wallpaper row offers two sources: bundled themes open ThemeActivity, and the gallery
        // path goes through CropViewActivity.
        choose(activity, R.id.setting_wallpaper, R.id.btn_from_app);
        assertEquals(ThemeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        choose(activity, R.id.setting_wallpaper, R.id.btn_from_gallery);
        assertEquals(CropViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.setting_weather_setting).performClick();
        assertEquals(WeatherSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Each pair is a row and its toggle, with the preference key at the same index in keys.
        int[][] rows = { { R.id.setting_lock_camera, R.id.toggle_lock_camera }, { R.id.setting_lock_sound, R.id.toggle_lock_sound },
                { R.id.setting_lock_vibration, R.id.toggle_lock_vibration } };
        String[] keys = { "pref_lock_camera", "pref_lock_sound", "pref_lock_vibration" };
        for (int i = 0; i < rows.length; i++) {
            // Clicking the row turns its flag on and checks its toggle; clicking the toggle itself
            // then turns it off again, so both paths write the same key.
            activity.findViewById(rows[i][0]).performClick();
            assertTrue(PrefUtils.getBoolean(app, keys[i]));
            assertTrue(toggle(activity, rows[i][1]).isChecked());
            toggle(activity, rows[i][1]).performClick();
            assertFalse(PrefUtils.getBoolean(app, keys[i]));
        }

        activity.findViewById(R.id.toggle_show_notification).performClick();
        // The notification listener settings are started through the application, so they are read
        // from the app's queue rather than the activity's.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        activity.findViewById(R.id.setting_share).performClick();
        // The row starts a chooser, and the share intent is its EXTRA_INTENT; the shared text is
        // just the package name.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        // The browser entry is registered before the click, so the view intent for the store page
        // has an activity to resolve to.
        Uri store = browsable(storePage());
        activity.findViewById(R.id.setting_rate).performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getData());
        // The privacy row opens a fixed store address rather than one built from this package
        // name.
        Uri privacy = browsable("http://play.google.com/store/apps/details?id=com.livewallpaper.clock.mediapro");
        activity.findViewById(R.id.setting_privacy_text).performClick();
        assertEquals(privacy, shadowOf(activity).getNextStartedActivity().getData());
    }

    private String storePage() {
        return "http://play.google.com/store/apps/details?id=" + app.getPackageName();
    }

    /** Lets a browser open the address, and returns it. */
    private Uri browsable(String address) {
        // A bare ResolveInfo with a package and a class name is all the package manager needs to
        // report a match for the intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), browser);
        return Uri.parse(address);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void themeGridToViewerSetsTheLockWallpaper() {
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        idle();
        GridView grid = (GridView) theme.findViewById(R.id.gridview_theme);
        assertEquals(3, grid.getAdapter().getCount());
        // Choosing item 1 hands the position to the viewer and closes the grid.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent viewerIntent = shadowOf(theme).getNextStartedActivity();
        assertTrue(theme.isFinishing());

        // The viewer is built from the intent the grid sent, so the position it opens on comes
        // from that intent.
        ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, viewerIntent).setup().get();
        idle();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        viewer.findViewById(R.id.btn_viewer).performClick();
        String chosen = ViewerActivity.wallpapers.get(1).fileName;
        // The chosen file name is stored in the separate pref_wallpaper file under
        // imagebackground, and loadWallpaper then decodes that image.
        assertEquals(chosen, app.getSharedPreferences("pref_wallpaper", 0).getString("imagebackground", null));
        assertEquals(SettingActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
        assertEquals("wpios927.jpg", chosen);
        // UtilsTest.assertColorNear allows for decoding error, so only the approximate colour of
        // wpios927.jpg is checked.
        UtilsTest.assertColorNear(Color.parseColor("#8b3a3a"), LockScreenUtils.loadWallpaper(app));
    }

    @Test
    public void backOffersTheExitDialog() {
        SettingActivity activity = launch();
        // counted backs: the dialog of a later back does not show on the first
        assertFalse(FeatureFlags.showExitDialog(activity, 2, "support@mail.example", "subject"));
        // onBackPressed only shows the dialog; the activity finishes only after the negative
        // button is pressed.
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertFalse(activity.isFinishing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());

        // rating leaves for the store page; the screen closes when it comes back
        Uri store = browsable(storePage());
        // A fresh launch is needed because the previous screen has already finished.
        launch().onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The store page is opened through the application, so it is read from the app's queue.
        assertEquals(store, shadowOf(app).getNextStartedActivity().getData());
        assertFalse(controller.get().isFinishing());
        // Pausing and resuming the same instance stands for coming back from the store, and it
        // finishes the screen.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
