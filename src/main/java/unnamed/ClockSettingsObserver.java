/*
 * Content observer that reformats the given clock whenever the content it is registered for
 * changes; its Handler posts callbacks on the constructing thread's looper.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.drarotra.mediapro.lockscreen.view.CustomDigitalClock;

public final class ClockSettingsObserver extends ContentObserver {
    private CustomDigitalClock clock;

    public ClockSettingsObserver(CustomDigitalClock c) {
	super(new Handler());
	clock = c;
    }

    @Override
    public void onChange(boolean selfChange) {
	CustomDigitalClock.updateFormat(clock);
    }
}
