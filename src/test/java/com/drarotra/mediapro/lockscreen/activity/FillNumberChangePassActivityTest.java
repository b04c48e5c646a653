/*
 * Drives the fill-number PIN setup screen through its real keypad for three actions taken from the
 * "action" extra: new_pin, change_pin and destroy_pin, plus change_lock_type. Each test taps
 * digits, presses Next, and then checks the hint, the display, toasts, the stored preferences and
 * whether the activity finished. The preference values persist between screens within a test.
 * Because of that, the second screen in a test sees the PIN that the first one stored.
 */
package com.drarotra.mediapro.lockscreen.activity;

import static com.drarotra.mediapro.lockscreen.activity.LockSetup.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.view.FillNumberView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FillNumberChangePassActivityTest {

    /**
     * The keypad view; its public password field holds the digits entered so far.
     */
    private static FillNumberView pad(Activity activity) {
        return (FillNumberView) activity.findViewById(R.id.fill_number_view);
    }

    /**
     * Taps the digits and then presses this screen's Next button.
     */
    private static void enter(FillNumberChangePassActivity activity, String digits) {
        LockSetup.enter(activity, pad(activity), digits, R.id.fill_number_tv_next);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newPinIsTakenAtFourDigitsAndStoredOnceConfirmed() {
        // A new PIN is entered once, then entered again to confirm it.
        FillNumberChangePassActivity activity = start(FillNumberChangePassActivity.class, "action", "new_pin");
        enter(activity, "12");
        // Two digits and Next are rejected with the too_long_pass toast.
        assertEquals(activity.getString(R.string.too_long_pass), ShadowToast.getTextOfLatestToast());
        // the keys reach the display through the posted runnable; "12345" is cut to "1234"
        tap(pad(activity), "345");
        assertEquals("1234", text(activity, R.id.pass_display));
        // The display and the pad's own buffer agree, and both stop at four digits.
        assertEquals("1234", pad(activity).password);
        // Next with no extra digits takes the four already in the buffer. The screen then moves to
        // the confirm stage, and the display is emptied for the second entry.
        enter(activity, "");
        assertEquals(activity.getString(R.string.set_Pin_confirmpassword), text(activity, R.id.fill_number_tv_hint));
        assertEquals("", text(activity, R.id.pass_display));

        tap(pad(activity), "77");
        // Clear empties the buffer, so the "77" typed before it does not count toward the confirm
        // entry.
        activity.findViewById(R.id.fill_number_tv_clear).performClick();
        assertEquals("", pad(activity).password);
        enter(activity, "4321");
        assertEquals(activity.getString(R.string.confirm_pass_not_match), ShadowToast.getTextOfLatestToast());
        // A mismatch leaves the PIN preference at "null_value", which is what it reads while no
        // fill-number PIN is stored.
        assertEquals("null_value", pref("pref_pin_code_fill_number"));

        enter(activity, "1234");
        assertEquals("1234", pref("pref_pin_code_fill_number"));
        // Confirming stores both the PIN and the fill-number lock type, then reports RESULT_OK to
        // the caller.
        assertEquals("lock_type_fill_number", pref("pref_lock_type"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeAndRemoveNeedTheCurrentPin() {
        putPref("pref_pin_code_fill_number", "1234");
        FillNumberChangePassActivity activity = start(FillNumberChangePassActivity.class, "action", "change_pin");
        // A wrong current PIN clears the entry and shows the mismatch text in the hint instead of
        // a toast.
        enter(activity, "9999");
        assertEquals("", pad(activity).password);
        assertEquals(activity.getString(R.string.confirm_pass_not_match), text(activity, R.id.fill_number_tv_hint));
        enter(activity, "1234");
        // Once the current PIN matches, the hint asks for the new PIN, which must then be entered
        // twice.
        assertEquals(activity.getString(R.string.set_pin_enterpassword), text(activity, R.id.fill_number_tv_hint));
        enter(activity, "5678");
        enter(activity, "5678");
        assertEquals("5678", pref("pref_pin_code_fill_number"));

        activity = start(FillNumberChangePassActivity.class, "action", "destroy_pin");
        // After the change the old PIN "1234" no longer removes anything, and the screen stays
        // open for another try.
        enter(activity, "1234");
        assertEquals("5678", pref("pref_pin_code_fill_number"));
        assertFalse(activity.isFinishing());
        enter(activity, "5678");
        // Removing the PIN resets the preference to "null_value" and finishes the screen.
        assertEquals("null_value", pref("pref_pin_code_fill_number"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeOfTypeOpensTheIosPinScreenThenClearsThePin() {
        putPref("pref_pin_code_fill_number", "1234");
        // lock_type_name names the lock type to switch to. Here that is the iOS PIN, so this
        // screen only checks the current fill-number PIN.
        FillNumberChangePassActivity activity = start(FillNumberChangePassActivity.class, "action", "change_lock_type", "lock_type_name", "lock_type_os_9");
        enter(activity, "1111");
        // A wrong PIN starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("", pad(activity).password);

        enter(activity, "1234");
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        // The right PIN starts the iOS PIN screen for result, with request code 4 and the new_pin
        // action. The fill-number PIN is kept until that screen reports back.
        assertEquals(4, next.requestCode);
        assertEquals(IOsSetPINActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("new_pin", next.intent.getStringExtra("action"));
        assertEquals("1234", pref("pref_pin_code_fill_number"));

        // The old PIN is cleared only once RESULT_OK comes back. This screen then finishes with
        // RESULT_OK as well.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertEquals("null_value", pref("pref_pin_code_fill_number"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
