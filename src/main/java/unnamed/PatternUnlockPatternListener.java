/*
 * Checks a drawn pattern on the unlock screen. When the pattern view reports a finished drawing,
 * the pattern it holds is passed to the activity's check, while start, cell and clear events are
 * only logged.
 */
package unnamed;

import android.util.Log;

import com.drarotra.mediapro.lockscreen.activity.PatternUnlockActivity;

public final class PatternUnlockPatternListener implements PatternListener {
    private PatternUnlockActivity activity;

    public PatternUnlockPatternListener(PatternUnlockActivity a) {
        this.activity = a;
    }
    @Override
    public void onCellAdded() {
        Log.d("onPatternCellAdded", "1");
    }

    @Override
    public void onCleared() {
        Log.d("onPatternCleared", "2");
    }

    @Override
    public void onDetected() {
        Log.d("onPatternDetected", "3");
        PatternUnlockActivity.checkPattern(this.activity, PatternUnlockActivity.getPatternView(this.activity).getPattern());
    }

    @Override
    public void onStart() {
        Log.d("onPatternStart", "4");
    }
}
