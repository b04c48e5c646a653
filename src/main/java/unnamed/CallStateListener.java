package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.drarotra.mediapro.lockscreen.listener.KReceiver;

/**
 * Telephony listener to provide Incoming call state.
 * 
 * To restart locking service or to stop
 */
public final class CallStateListener extends PhoneStateListener {
	
	/** Screen receiver to start KLockService */
	private KReceiver receiver;
	
	public CallStateListener(KReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
		
		// When a call ends, the lock is shown again if the last state was locked, then the service
		// restarts.
		case TelephonyManager.CALL_STATE_IDLE:
			if (LockScreenUtils.isLockedLastState(this.receiver.context)) {
				KReceiver.handleScreenOff(receiver, this.receiver.context);
			}
			// restart locking service if running
			this.receiver.startLockService();
			break;
			
		case TelephonyManager.CALL_STATE_RINGING: {
			// save current screen state before diabling
			PrefsStateHolder helper = this.receiver.helper;
			// The screen state is committed synchronously under KEY_PREF_SAVE_STATE_SCREEN before
			// the service stops.
			boolean screenOn = KReceiver.isScreenOn(this.receiver.context);
			helper.editor.putBoolean("KEY_PREF_SAVE_STATE_SCREEN", screenOn);
			helper.editor.commit();
			this.receiver.stopLockService();
			break;
		}
			
		// The lock service stays stopped for the whole call.
		case TelephonyManager.CALL_STATE_OFFHOOK:
			this.receiver.stopLockService();
			break;
			
		// Any other state restarts the lock service.
		default:
			// as default start lock service if running
			this.receiver.startLockService();
			break;
		}
	}
}
