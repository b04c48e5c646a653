/*
 * Runnable that reads the "pref_enable_lock" setting and, when it is true, starts KLockService and
 * then runs KReceiver.handleScreenOff with the stored receiver. The System.out prints trace each
 * step; when the setting is false nothing is started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.drarotra.mediapro.lockscreen.listener.KReceiver;
import com.drarotra.mediapro.lockscreen.service.KLockService;

/**
 * Starts the lock service when locking is enabled
 */
public final class LockServiceStarter implements Runnable {
	private final Context context;
	/** Screen receiver to start KLockService */
	private KReceiver receiver;

	public LockServiceStarter(KReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			System.out.print("LockScreenReceiver: service_enabled" + PrefUtils
					.getBoolean(this.context, "pref_enable_lock"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (PrefUtils.getBoolean(this.context,
				"pref_enable_lock")) {
			
			System.out.print("LockScreenReceiver: if (service_enabled)");
			
			// The service start is requested before handleScreenOff runs, so the screen-off
			// handling follows an already requested lock service.
			this.context.startService(new Intent(this.context,
					KLockService.class));
			System.out.print("LockScreenReceiver: context.startService");
			KReceiver.handleScreenOff(receiver, this.context);
			
			System.out.print("LockScreenReceiver: startUnlockScreen");
		}
	}
}
