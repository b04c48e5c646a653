package unnamed;

/**
 * Stand-in for the ad SDK's ad request (the code names it in package unnamed), made by
 * AdRequestBuilder and handed to AdView.loadAd.
 */
public final class AdRequest2 {
}
