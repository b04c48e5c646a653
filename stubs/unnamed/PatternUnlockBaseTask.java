package unnamed;

/**
 * Stand-in for the ad SDK's listener base that the pattern unlock screen's ad tasks extend (the
 * code names it in package unnamed): show runs when an ad loads, hide when loading fails.
 */
public abstract class PatternUnlockBaseTask extends AdEventListener {

	@Override
	public void onAdLoaded() {
		show();
	}

	@Override
	public void onAdFailed() {
		hide();
	}

	public void show() {
	}

	public void hide() {
	}
}
