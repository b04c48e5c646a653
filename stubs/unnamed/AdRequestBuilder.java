package unnamed;

/**
 * Stand-in for the ad SDK's ad request builder (the code names it in package unnamed).
 */
public final class AdRequestBuilder {

	public AdRequest2 build() {
		return new AdRequest2();
	}
}
