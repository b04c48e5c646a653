/*
 * Test helpers shared by the lock setup and lock screen tests. Screens are started with extras
 * given as key/value pairs, keypads are tapped by their key texts, pattern grids get touch
 * gestures, and string preferences are read and written through PrefUtils. Every input step idles
 * the main looper afterwards, so runnables posted by the views have run before a test asserts
 * anything.
 */
package com.drarotra.mediapro.lockscreen.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.drarotra.mediapro.lockscreen.view.PatternView;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefUtils;

/** Starts the lock setup screens as the system does and drives their real views. */
final class LockSetup {

    /**
     * The extras alternate key, value, key, value; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    static <T extends Activity> T start(Class<T> type, String... extras) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type), extras);
    }

    /**
     * Lets a test start a screen with an intent that another screen built, such as one captured
     * from startActivityForResult.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent, String... extras) {
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        // setup() runs the full start-up through resume, and idling afterwards runs work posted
        // during it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs only the tasks already due on the main looper; it does not move the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the pad's keys for the digits. */
    static void tap(View pad, String digits) {
        // Each digit is one key press. An empty string presses nothing.
        for (char digit : digits.toCharArray()) {
            ArrayList<View> keys = new ArrayList<>();
            // The keys are found by their label. The first view whose text matches the digit is
            // pressed, so a digit with no matching key throws IndexOutOfBoundsException.
            pad.findViewsWithText(keys, String.valueOf(digit), View.FIND_VIEWS_WITH_TEXT);
            keys.get(0).performClick();
            // Idling after each press lets a pad that checks its entry after a fixed number of
            // digits finish that check before the next digit arrives.
            idle();
        }
    }

    /** Taps the pad's keys for the digits, then the button with id next. */
    static void enter(Activity activity, View pad, String digits, int next) {
        // The Next button is found in the whole activity, not under the pad.
        tap(pad, digits);
        activity.findViewById(next).performClick();
        idle();
    }

    /** Drags a finger from cell to cell of a 3 by 3 pattern grid and lifts it. */
    static void drag(PatternView view, int... cells) {
        // The grid is a square of three cells a side that fits the shorter side of the view and is
        // centred in it. For a 300 by 400 view, each cell is 100 and the rows start 50 down, so
        // cell 4 is hit at (150, 200).
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        for (int i = 0; i < cells.length; i++) {
            // A cell index gives the column as index % 3 and the row as index / 3.
            float x = (view.getWidth() - 3 * cell) / 2 + cell * (cells[i] % 3 + 0.5f);
            float y = (view.getHeight() - 3 * cell) / 2 + cell * (cells[i] / 3 + 0.5f);
            // Only the first cell gets ACTION_DOWN and every later cell gets ACTION_MOVE. With a
            // single cell, the down and up happen at the same point.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1)
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    static String pref(String key) {
        // String preferences go through PrefUtils on the application, so they are the same values
        // the screens read.
        return PrefUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    static void putPref(String key, String value) {
        PrefUtils.putString(RuntimeEnvironment.getApplication(), key, value);
    }
}
