package unnamed;

import com.drarotra.mediapro.lockscreen.view.PasswordView;

/**
 * Holds a PasswordView and the text given at construction.
 */
public final class PasswordViewRunnable implements Runnable {
	private PasswordView passwordView;
	private final String text;

	public PasswordViewRunnable(PasswordView passwordView, String text) {
		this.passwordView = passwordView;
		this.text = text;
	}

	@Override
	public void run() {
	}
}
