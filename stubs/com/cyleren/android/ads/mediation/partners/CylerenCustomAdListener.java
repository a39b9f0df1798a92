package com.cyleren.android.ads.mediation.partners;

import android.view.View;

/**
 * Stand-in for the ad SDK's core: what a mediation partner's ad reports to the ad view. No partner
 * SDK is here, so nothing calls it but the callers' own code.
 */
public interface CylerenCustomAdListener {
	void onAdClicked();

	void onAdDismissed();

	void onAdFailed(int errorCode);

	void onAdLoaded();

	void onAdLoaded(View view);

	void onAdShown();

	void onLeaveApplication();
}
