/*
 * Robolectric tests for the lock-screen helpers: preference reads through PrefUtils, wallpaper
 * choice and sampled asset decoding, the date text, vibration, the notification row adapter and
 * FeatureFlags counting. Each test works only through the application context, with native
 * graphics so decoded images have real pixels. The wallpaper test switches the choice by writing
 * the pref_wallpaper preferences directly and then reloading. The adapter test feeds the adapter
 * through a static list and must empty that list afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {

    /**
     * Robolectric builds a fresh application for each test, so every test starts with empty
     * preferences; the unset-preference and default-wallpaper checks depend on that.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Asserts the colour of a pixel near the middle, within JPEG's error. */
    public static void assertColorNear(int expected, Bitmap bitmap) {
        // Only the middle pixel is checked and alpha is ignored; each of red, green and blue may
        // be off by at most 7, and a failure message shows the actual ARGB value in hex.
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertTrue(Integer.toHexString(actual),
                Math.abs(Color.red(actual) - Color.red(expected)) < 8
                        && Math.abs(Color.green(actual) - Color.green(expected)) < 8
                        && Math.abs(Color.blue(actual) - Color.blue(expected)) < 8);
    }

    @Test
    public void unsetPreferencesReadAsMarkerAndFalse() {
        // An unset string reads as the marker "null_value" rather than null, and an unset boolean
        // reads as false; only contains tells an unset key from a stored false.
        assertEquals("null_value", PrefUtils.getString(context, "pref_pin_code_ios"));
        assertFalse(PrefUtils.getBoolean(context, "pref_enable_lock"));
        assertFalse(PrefUtils.contains(context, "pref_enable_lock"));
        PrefUtils.putBoolean(context, "pref_enable_lock", true);
        PrefUtils.putString(context, "pref_pin_code_ios", "1234");
        assertTrue(PrefUtils.getBoolean(context, "pref_enable_lock"));
        assertTrue(PrefUtils.contains(context, "pref_enable_lock"));
        assertEquals("1234", PrefUtils.getString(context, "pref_pin_code_ios"));
    }

    @Test
    public void loadWallpaperFollowsTheSavedChoice() throws Exception {
        // nothing saved: the bundled default asset
        assertColorNear(Color.parseColor("#3b5998"), LockScreenUtils.loadWallpaper(context));

        // a chosen asset
        context.getSharedPreferences("pref_wallpaper", 0).edit()
                .putString("imagebackground", "wpios927.jpg").putString("deviceimagebackground", "").commit();
        // The edits above use commit, which writes before returning, so this load already sees the
        // asset name stored under imagebackground.
        assertColorNear(Color.parseColor("#8b3a3a"), LockScreenUtils.loadWallpaper(context));

        // a device image, with the asset entry blanked
        File file = new File(context.getCacheDir(), "device.png");
        // A 40x60 solid image, so the loaded bitmap's size shows whether any scaling happened.
        Bitmap image = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The asset key is blanked so that only the device URI string under deviceimagebackground
        // names an image.
        context.getSharedPreferences("pref_wallpaper", 0).edit()
                .putString("imagebackground", "").putString("deviceimagebackground", Uri.fromFile(file).toString()).commit();
        Bitmap loaded = LockScreenUtils.loadWallpaper(context);
        // The device image is expected back at its own 40-pixel width.
        assertEquals(40, loaded.getWidth());
        assertColorNear(Color.YELLOW, loaded);
    }

    @Test
    public void bitmapLoaderSamplesLargeImagesDownByPowersOfTwo() {
        // 360x640 for 100x100: 3 by width, raised to 4 by the pixel cap, kept at 4
        Bitmap sampled = BitmapLoader.decodeSampledAsset(context, "imagebackground/wpios926.jpg", 100, 100);
        // The asset is 360x640: a sample size of 4 gives 90x160, the next case's 2 gives a width
        // of 180, and no sampling leaves 360.
        assertEquals(90, sampled.getWidth());
        assertEquals(160, sampled.getHeight());
        // 360x640 for 200x200: 2 by width, raised to 3 by the cap, rounded down to 2
        assertEquals(180, BitmapLoader.decodeSampledAsset(context, "imagebackground/wpios926.jpg", 200, 200).getWidth());
        // small enough already: not sampled
        assertEquals(360, BitmapLoader.decodeSampledAsset(context, "imagebackground/wpios926.jpg", 1080, 1920).getWidth());
        // A missing asset gives null instead of an exception.
        assertEquals(null, BitmapLoader.decodeSampledAsset(context, "imagebackground/missing.jpg", 100, 100));
    }

    @Test
    public void currentDateTextIsDateThenWeekday() {
        // The expected text follows the default time zone and locale: yyyy/MM/dd, a comma and a
        // space, then the full weekday name.
        String expected = new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + ", "
                + Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        assertEquals(expected, LockScreenUtils.getCurrentDateText());
    }

    @Test
    public void vibrateFollowsTheVibrationSetting() {
        // pref_lock_vibration is unset at first, so the first call must not vibrate; once it is
        // set, the shadow vibrator records the 150 ms duration it was given.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        LockScreenUtils.vibrate(context, 150L);
        assertFalse(shadowOf(vibrator).isVibrating());

        PrefUtils.putBoolean(context, "pref_lock_vibration", true);
        LockScreenUtils.vibrate(context, 150L);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(150L, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void notificationRowsShowTheItemsOfTheSharedList() {
        NotificationItem item = new NotificationItem(context, "tag", null, "Title", "Text", context.getPackageName(), System.currentTimeMillis());
        // NotificationAdapter is built with no list, so it reads the static
        // CameraPagerAdapter.notifications; adding to that list is how the test feeds the adapter.
        CameraPagerAdapter.notifications.add(item);
        try {
            NotificationAdapter adapter = new NotificationAdapter();
            assertEquals(1, adapter.getCount());
            assertSame(item, adapter.getItem(0));
            // A null convertView makes the adapter build a new row; the FrameLayout serves only as
            // the parent.
            View row = adapter.getView(0, null, new FrameLayout(context));
            assertEquals("Title", ((TextView) row.findViewById(R.id.notifi_title)).getText().toString());
            assertEquals("Text", ((TextView) row.findViewById(R.id.notifi_content)).getText().toString());
        } finally {
            // The list is static and outlives this test's application, so it is emptied even when
            // an assertion fails.
            CameraPagerAdapter.notifications.clear();
        }
    }

    @Test
    public void featureShowsOnceItsDateHasPassedAndItWasAskedEnoughTimes() {
        // Counting is per key: with 2, the first two calls return false and the third returns
        // true, given a timestamp already past; a timestamp still to come keeps the answer false
        // even with 0.
        assertFalse(FeatureFlags.shouldShow(context, "key", "2015-10-03T09:27:37Z", 2));
        assertFalse(FeatureFlags.shouldShow(context, "key", "2015-10-03T09:27:37Z", 2));
        assertTrue(FeatureFlags.shouldShow(context, "key", "2015-10-03T09:27:37Z", 2));
        assertFalse(FeatureFlags.shouldShow(context, "later", "2999-01-01T00:00:00Z", 0));
    }
}
