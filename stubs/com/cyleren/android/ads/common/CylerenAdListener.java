package com.cyleren.android.ads.common;

import com.cyleren.android.ads.api.CylerenAdView;

/**
 * Stand-in for the ad SDK's core: what an ad view reports to the app.
 */
public interface CylerenAdListener {
	void didInteractWithAd(CylerenAdView adView);

	void adViewDidCacheAd(CylerenAdView adView);

	/** The load ended without an ad; message tells why. */
	void adViewDidFailedToLoadAd(CylerenAdView adView, String message);

	/** The shown ad is being closed. */
	void willDismissOverlay(CylerenAdView adView);
}
