package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener (com.google.android.gms.ads.AdListener): the events an AdView
 * reports. Each does nothing unless overridden.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
