package unnamed;

/**
 * Stand-in for the ad SDK's listener type (the code names it in package unnamed): the events an
 * AdView reports. Each does nothing unless overridden.
 */
public abstract class AdEventListener {

	public void onAdLoaded() {
	}

	public void onAdFailed() {
	}

	public void onVisible() {
	}
}
