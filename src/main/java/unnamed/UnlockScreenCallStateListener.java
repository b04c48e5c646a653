/*
 * Reacts to call-state changes according to which unlock activity it was built with. Ringing and
 * off-hook both hide that activity's view, and idle shows it again. It calls
 * FillNumberUnlockActivity.setRootVisible or PatternUnlockActivity.setOverlayVisible. Both are
 * static calls on the activity classes, not calls on the held instance. The held activity is used
 * only for its string form, in logging and in choosing the branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.drarotra.mediapro.lockscreen.activity.FillNumberUnlockActivity;
import com.drarotra.mediapro.lockscreen.activity.PatternUnlockActivity;

/**
 * Hides the unlock screen overlay while a call rings or is active, and shows it again once the
 * line is idle.
 */
public final class UnlockScreenCallStateListener extends PhoneStateListener {
    /**
     * Unless an activity overrides toString, its string is "ClassName@hash". The branch tests
     * therefore match the fully qualified class name, and any longer name that contains it also
     * matches.
     */
    private Activity activity;

    /**
     * The context must be an Activity, or this cast throws ClassCastException.
     */
    public UnlockScreenCallStateListener(Context context) {
	activity = (Activity) context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
	super.onCallStateChanged(state, incomingNumber);
	switch (state) {
	case TelephonyManager.CALL_STATE_IDLE:
	    // Each state's log tag names the state, and the message is the activity's string.
	    Log.d("StateListener CALL_STATE_IDLE", "" + activity);
	    // An activity whose string form contains the KMainActivity name is left untouched in every
	    // call state.
	    if (!activity
		    .toString()
		    .contains(
			    "com.drarotra.mediapro.lockscreen.activity.KMainActivity")) {
		// Matching is by substring of the activity's toString, so only the listed names react and
		// any other activity falls through.
		if (activity
			.toString()
			.contains(
				"com.drarotra.mediapro.lockscreen.activity.FillNumberUnlockActivity")) {
		    FillNumberUnlockActivity.setRootVisible(true);
		} else if (activity
			.toString()
			.contains(
				"com.drarotra.mediapro.lockscreen.activity.PatternUnlockActivity")) {
		    PatternUnlockActivity.setOverlayVisible(true);
		}
	    }

	    break;
	// Off-hook means a call is being dialled or is active, and it hides the unlock view just as
	// ringing does.
	case TelephonyManager.CALL_STATE_OFFHOOK:
	    Log.d("StateListener CALL_STATE_OFFHOOK", "" + activity);
	    if (!activity
		    .toString()
		    .contains(
			    "com.drarotra.mediapro.lockscreen.activity.KMainActivity")) {
		if (activity.toString().contains(
			"com.drarotra.mediapro.lockscreen.activity.FillNumberUnlockActivity")) {
		    FillNumberUnlockActivity.setRootVisible(false);
		} else if (activity
			.toString()
			.contains(
				"com.drarotra.mediapro.lockscreen.activity.PatternUnlockActivity")) {
		    PatternUnlockActivity.setOverlayVisible(false);
		}
	    }
	    break;
	// Ringing hides the same view as off-hook, so an incoming call does not leave the unlock view
	// hidden.
	case TelephonyManager.CALL_STATE_RINGING:
	    Log.d("StateListener CALL_STATE_RINGING", "" + activity);
	    if (!activity
		    .toString()
		    .contains(
			    "com.drarotra.mediapro.lockscreen.activity.KMainActivity")) {
		if (activity
			.toString()
			.contains(
				"com.drarotra.mediapro.lockscreen.activity.FillNumberUnlockActivity")) {
		    FillNumberUnlockActivity.setRootVisible(false);
		} else if (activity
			.toString()
			.contains(
				"com.drarotra.mediapro.lockscreen.activity.PatternUnlockActivity")) {
		    PatternUnlockActivity.setOverlayVisible(false);
		}
	    }
	    break;
	// Any other state value leaves visibility unchanged.
	default:
	    break;
	}
    }

}
