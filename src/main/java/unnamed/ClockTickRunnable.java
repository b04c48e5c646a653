/*
 * Per-second ticker for the clock: unless the clock's ticker is stopped, it writes the current
 * time in the clock's format and reposts the clock's ticker for the next whole second.
 */
package unnamed;

import android.os.SystemClock;
import android.text.format.DateFormat;

import com.drarotra.mediapro.lockscreen.view.CustomDigitalClock;

public final class ClockTickRunnable implements Runnable {
    private CustomDigitalClock clock;

    public ClockTickRunnable(CustomDigitalClock c) {
	clock = c;
    }

    @Override
    public void run() {
        if (!CustomDigitalClock.isTickerStopped(clock)) {
            clock.calendar.setTimeInMillis(System.currentTimeMillis());
            clock.setText(DateFormat.format(clock.format, clock.calendar));
            clock.invalidate();
            long now = SystemClock.uptimeMillis();
            // Schedule the next tick at the start of the next second
            long next = now + (1000 - now % 1000);
            // Example: uptime 12,345 ms gives 12,345 + 655 = 13,000.
            CustomDigitalClock.getTickHandler(clock).postAtTime(CustomDigitalClock.getTicker(clock), next);
        }
    }
}
