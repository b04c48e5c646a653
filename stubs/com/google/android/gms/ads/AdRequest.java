package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request (com.google.android.gms.ads.AdRequest), made by its Builder
 * and handed to AdView.loadAd.
 */
public final class AdRequest {

	/** The failure that AdView reports: no ad to serve. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
