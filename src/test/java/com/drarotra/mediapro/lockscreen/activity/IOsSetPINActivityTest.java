/*
 * Drives the iOS-style PIN setup screen through its PasswordViewIos keypad in the same way the
 * fill-number screen is tested. It covers the new_pin, change_pin, destroy_pin and
 * change_lock_type actions. The last test chains into the real pattern setup screen and then feeds
 * that screen's result back by hand. Preferences written by one screen are read by the next one in
 * the same test.
 */
package com.drarotra.mediapro.lockscreen.activity;

import static com.drarotra.mediapro.lockscreen.activity.LockSetup.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.view.PasswordViewIos;
import com.drarotra.mediapro.lockscreen.view.PatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IOsSetPINActivityTest {

    private static PasswordViewIos pad(Activity activity) {
        return (PasswordViewIos) activity.findViewById(R.id.password_view_ios);
    }

    /**
     * Taps the digits and then presses this screen's Next button.
     */
    private static void enter(IOsSetPINActivity activity, String digits) {
        LockSetup.enter(activity, pad(activity), digits, R.id.set_pin_tv_next);
    }

    private static String hint(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_set_pin_hint)).getText().toString();
    }

    @Test
    public void newPinIsTakenAtFourDigitsAndStoredOnceConfirmed() {
        IOsSetPINActivity activity = start(IOsSetPINActivity.class, "action", "new_pin");
        // Three digits and Next give the too_long_pass toast. The hint stays on enter_pin, so the
        // entry is not taken.
        enter(activity, "123");
        assertEquals(activity.getString(R.string.too_long_pass), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.enter_pin), hint(activity));
        // "12345" is cut to "1234", which Next takes
        enter(activity, "45");
        // The buffer is emptied when the screen moves on to the confirm stage.
        assertEquals(activity.getString(R.string.set_Pin_confirmpassword), hint(activity));
        assertEquals("", pad(activity).password);
        // Delete empties the entry
        tap(pad(activity), "99");
        activity.findViewById(R.id.set_pin_tv_clear).performClick();
        assertEquals("", pad(activity).password);

        // A confirm entry that differs by one digit is rejected with a toast. Nothing is stored,
        // and the screen stays open.
        enter(activity, "1235");
        assertEquals(activity.getString(R.string.confirm_pass_not_match), ShadowToast.getTextOfLatestToast());
        assertEquals("null_value", pref("pref_pin_code_ios"));
        assertFalse(activity.isFinishing());

        enter(activity, "1234");
        assertEquals("1234", pref("pref_pin_code_ios"));
        // Confirming stores the PIN and sets the lock type to lock_type_os_9.
        assertEquals("lock_type_os_9", pref("pref_lock_type"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeAndRemoveNeedTheCurrentPin() {
        putPref("pref_pin_code_ios", "1234");
        IOsSetPINActivity activity = start(IOsSetPINActivity.class, "action", "change_pin");
        // A wrong current PIN clears the entry and puts the mismatch text in the hint.
        enter(activity, "9999");
        assertEquals("", pad(activity).password);
        assertEquals(activity.getString(R.string.confirm_pass_not_match), hint(activity));
        enter(activity, "1234");
        assertEquals(activity.getString(R.string.set_pin_enterpassword), hint(activity));
        enter(activity, "5678");
        enter(activity, "5678");
        assertEquals("5678", pref("pref_pin_code_ios"));
        assertTrue(activity.isFinishing());

        activity = start(IOsSetPINActivity.class, "action", "destroy_pin");
        // The old PIN no longer matches after the change, so nothing is removed and the screen
        // stays open.
        enter(activity, "1234");
        assertEquals("5678", pref("pref_pin_code_ios"));
        assertFalse(activity.isFinishing());
        enter(activity, "5678");
        assertEquals("null_value", pref("pref_pin_code_ios"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeOfTypeSetsThePatternThenClearsThePin() {
        putPref("pref_pin_code_ios", "1234");
        putPref("pref_lock_type", "lock_type_os_9");
        // Switching to the pattern lock first needs the current iOS PIN.
        IOsSetPINActivity activity = start(IOsSetPINActivity.class, "action", "change_lock_type", "lock_type_name", "lock_type_pattern");
        enter(activity, "4321");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("", pad(activity).password);

        enter(activity, "1234");
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        // The right PIN starts the pattern setup screen for result with request code 4.
        assertEquals(4, next.requestCode);
        assertEquals(PatternChangePassActivity.class.getName(), next.intent.getComponent().getClassName());

        // The pattern screen is started with the very intent that was captured, so it sees the
        // extras the PIN screen gave it.
        PatternChangePassActivity pattern = start(PatternChangePassActivity.class, next.intent);
        PatternView view = (PatternView) pattern.findViewById(R.id.patternView);
        View ok = pattern.findViewById(R.id.pattern_tv_next);
        // The diagonal from the top-left cell through the centre to the bottom-right is drawn and
        // confirmed by drawing it a second time.
        drag(view, 0, 4, 8);
        ok.performClick();
        drag(view, 0, 4, 8);
        ok.performClick();
        assertEquals("lock_type_pattern", pref("pref_lock_type"));
        // The pattern screen switches the lock type, but the iOS PIN is still stored until its
        // result reaches the PIN screen.
        assertEquals("1234", pref("pref_pin_code_ios"));

        // The pattern screen's real result code and intent are handed back. This is what makes the
        // PIN screen clear its PIN and finish with RESULT_OK.
        shadowOf(activity).receiveResult(next.intent, shadowOf(pattern).getResultCode(), shadowOf(pattern).getResultIntent());
        assertEquals("null_value", pref("pref_pin_code_ios"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
