package unnamed;

import com.drarotra.mediapro.lockscreen.view.PasswordViewIos;

/**
 * Holds a PasswordViewIos and the text given at construction.
 */
public final class PasswordViewRunnable implements Runnable {
	private PasswordViewIos passwordView;
	private final String text;

	public PasswordViewRunnable(PasswordViewIos passwordView, String text) {
		this.passwordView = passwordView;
		this.text = text;
	}

	@Override
	public void run() {
	}
}
