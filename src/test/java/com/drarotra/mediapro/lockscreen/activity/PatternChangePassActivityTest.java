/*
 * Exercises the pattern lock screen under Robolectric through its four actions: new_pin,
 * change_pin, destroy_pin and change_lock_type. Each test starts the activity with an action
 * extra, draws cells with the shared drag helper and taps Next, then checks the status hint, the
 * grid and the stored preferences. Preferences written by one start are read by the next start in
 * the same test, so order matters. The first test drives the PatternView directly and records its
 * listener callbacks to pin down the order in which they fire.
 */
package com.drarotra.mediapro.lockscreen.activity;

import static com.drarotra.mediapro.lockscreen.activity.LockSetup.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.view.PatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.PatternListener;

@RunWith(RobolectricTestRunner.class)
public class PatternChangePassActivityTest {

    private static PatternView grid(Activity activity) {
        return (PatternView) activity.findViewById(R.id.patternView);
    }

    /** Draws the cells, then taps Next. */
    private static void enter(Activity activity, int... cells) {
        // Every flow below goes through this pair of calls, so each enter call is one submission
        // of the drawn cells to the activity.
        drag(grid(activity), cells);
        activity.findViewById(R.id.pattern_tv_next).performClick();
    }

    private static String status(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_pattern_state)).getText().toString();
    }

    @Test
    public void dragDrawsThePatternAndReportsIt() {
        // The listener is set after start, so only the gestures made below reach the event log.
        PatternView view = grid(start(PatternChangePassActivity.class, "action", "new_pin"));
        StringBuilder events = new StringBuilder();
        view.setOnPatternListener(new PatternListener() {
            public void onStart() { events.append("start "); }
            public void onCellAdded() { events.append("cell "); }
            public void onDetected() { events.append("detected "); }
            public void onCleared() { events.append("cleared "); }
        });
        drag(view, 6, 4, 2, 5);
        assertEquals("6,4,2,5", view.getPattern());
        // Drawing the same cells again gives the same string instead of a longer one, which shows
        // that each gesture begins a fresh pattern.
        drag(view, 6, 4, 2, 5);
        assertEquals("6,4,2,5", view.getPattern());
        // a touch between the dots takes no cell
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The empty result shows that the missed tap also wipes the pattern left by the second
        // drag.
        assertEquals("", view.getPattern());
        // Each drag logs one cell event per dot (four for 6,4,2,5), then detected, and a cleared
        // follows each detected; the stray tap logs only start and cleared.
        assertEquals("start cell cell cell cell detected cleared start cell cell cell cell detected cleared start cleared ",
                events.toString());
    }

    @Test
    public void newPatternIsStoredOnceConfirmed() {
        PatternChangePassActivity activity = start(PatternChangePassActivity.class, "action", "new_pin");
        // The first submission is not stored; it moves the screen to the confirm step and empties
        // the grid for the second drawing.
        enter(activity, 0, 1, 2);
        assertEquals(activity.getString(R.string.hint_confirm_pattern), status(activity));
        assertEquals("", grid(activity).getPattern());
        enter(activity, 0, 1, 5);
        assertEquals(activity.getString(R.string.unlock_pattern_hint_not_match), status(activity));
        // The preference still reads null_value after a mismatch, so nothing was written.
        assertEquals("null_value", pref("pref_pin_code_pattern"));
        // A matching entry after the mismatch is still accepted, so the first pattern stays the
        // one to confirm against.
        enter(activity, 0, 1, 2);
        assertEquals("0,1,2", pref("pref_pin_code_pattern"));
        assertEquals("lock_type_pattern", pref("pref_lock_type"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeAndRemoveNeedTheCurrentPattern() {
        // The stored pattern is seeded before start, and it carries over to the later starts in
        // this test.
        putPref("pref_pin_code_pattern", "0,1,2");
        PatternChangePassActivity activity = start(PatternChangePassActivity.class, "action", "change_pin");
        // Two cells that are a prefix of the stored 0,1,2 still count as wrong, and the grid is
        // cleared for another try.
        enter(activity, 0, 1);
        assertEquals("", grid(activity).getPattern());
        assertEquals(activity.getString(R.string.unlock_pattern_hint_not_match), status(activity));
        enter(activity, 0, 1, 2);
        assertEquals(activity.getString(R.string.set_pin_enterpassword), status(activity));
        // The new pattern needs two entries, one to set and one to confirm, the same as in
        // new_pin.
        enter(activity, 2, 4, 6);
        enter(activity, 2, 4, 6);
        assertEquals("2,4,6", pref("pref_pin_code_pattern"));

        activity = start(PatternChangePassActivity.class, "action", "destroy_pin");
        // Under destroy_pin, the old pattern 0,1,2 is wrong after the change above, so nothing is
        // removed and the screen stays open.
        enter(activity, 0, 1, 2);
        assertEquals("2,4,6", pref("pref_pin_code_pattern"));
        assertFalse(activity.isFinishing());
        enter(activity, 2, 4, 6);
        assertEquals("null_value", pref("pref_pin_code_pattern"));
        assertTrue(activity.isFinishing());

        // Cancel leaves without a result
        activity = start(PatternChangePassActivity.class, "action", "new_pin");
        activity.findViewById(R.id.pattern_tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void changeOfTypeOpensTheFillNumberScreenThenClearsThePattern() {
        putPref("pref_pin_code_pattern", "0,1,2");
        // lock_type_name names the type to switch to, and it decides which screen is opened once
        // the current pattern checks out.
        PatternChangePassActivity activity = start(PatternChangePassActivity.class, "action", "change_lock_type", "lock_type_name", "lock_type_fill_number");
        enter(activity, 3, 4, 5);
        // A wrong pattern starts no other screen and clears the grid.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("", grid(activity).getPattern());

        enter(activity, 0, 1, 2);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4, next.requestCode);
        assertEquals(FillNumberChangePassActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("new_pin", next.intent.getStringExtra("action"));
        // The old pattern is still stored while the fill-number screen runs; it is cleared only
        // when that screen returns.
        assertEquals("0,1,2", pref("pref_pin_code_pattern"));

        // Feeding RESULT_OK back as request code 4 makes the activity clear the pattern, pass
        // RESULT_OK on and finish.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertEquals("null_value", pref("pref_pin_code_pattern"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
