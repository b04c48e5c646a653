package unnamed;

/**
 * Lock and unlock screen callbacks
 */
public interface ScreenCallback {
	public void onLockScreen();

	public void onUnlockScreen();
}
