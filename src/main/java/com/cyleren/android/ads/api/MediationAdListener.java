/*
 * Relays events from a mediated ad that delivers its own View to the ad view. When showOnLoad is
 * set, a delivered view is added to adView at once. Otherwise it is kept in mediationView and
 * reported as cached, then shown if a show was already requested. A view-less onAdLoaded counts as
 * no fill. A failure falls back to the backup ad when one with a non-empty response is pending.
 * Unlike DefaultCustomAdListener, the failure path here does not destroy customAd.
 */
package com.cyleren.android.ads.api;

import android.view.View;

import com.cyleren.android.ads.mediation.partners.CylerenCustomAdListener;

final class MediationAdListener implements CylerenCustomAdListener {

	/**
	 * Read only in onAdLoaded(View), to decide whether a null view may still count as a loaded ad.
	 */
	private final String source;

	private CylerenAdView adView;
	
	MediationAdListener(CylerenAdView adView, String source) {  
	  this.adView=adView;
	  this.source=source;
	}
	
	@Override
	public final void onAdClicked() {
		if (adView.adViewListener != null) {
			adView.adViewListener.didInteractWithAd(adView);
		}
	}

	@Override
	public final void onAdDismissed() {
		adView.customAd.destroyView();
		adView.willDismissOverLay();
	}

	@Override
	public final void onAdFailed(int errorCode) {
		if (adView.backupAdRequest != null && adView.backupAdRequest.adResponse != null
				&& !adView.backupAdRequest.adResponse.equals("")) {
			adView.loadBackupAd();
		} else {
			adView.setRequestFinished(true);
			adView.adState = CylerenAdView.AD_LOAD_FAILED;
			adView.didFailedToLoadAd("no ad in inventory");
		}
	}

	@Override
	public final void onAdLoaded() {
	    adView.customAd.destroyView();
		adView.adState = CylerenAdView.AD_LOAD_FAILED;
		adView.didFailedToLoadAd("no ad in inventory");
	}
	
	@Override
	public final void onAdLoaded(View view) {
		// The backup is cleared before the null check runs, so after any load a later onAdFailed
		// reports failure instead of loading the backup.
		if (adView.backupAdRequest != null && adView.backupAdRequest.adResponse != null) {
			adView.backupAdRequest.adResponse = null;
			adView.backupAdRequest.adListener = null;
			adView.backupAdRequest.adHeaders = null;
		}
		// A null view is accepted only when the source contains "FlurryBanner". Any other null
		// view is no fill.
		if (view == null) {
			if (source != null && source.indexOf("FlurryBanner") != -1) {
				if (adView.showOnLoad) {
					adView.setRequestFinished(true);
					adView.hitMediationImpression();
					adView.prepareAdDisplay();
				} else {
					adView.mediationView = null;
					adView.adState = CylerenAdView.AD_CACHE_MEDIATION;
					if (adView.adViewListener != null) {
						adView.adViewListener.adViewDidCacheAd(adView);
					}
					if (adView.showRequested) {
						adView.setCachingAd(false);
						adView.showAd();
					}
				}
			} else {
				adView.setRequestFinished(true);
				adView.adState = CylerenAdView.AD_LOAD_FAILED;
				adView.didFailedToLoadAd("no ad in inventory");
			}
		} else if (adView.showOnLoad) {
			adView.setRequestFinished(true);
			adView.hitMediationImpression();
			adView.removeAllViews();
			adView.prepareAdDisplay();
			adView.addView(view);
		} else {
			adView.mediationView = view;
			adView.adState = CylerenAdView.AD_CACHE_MEDIATION;
			if (adView.adViewListener != null) {
				adView.adViewListener.adViewDidCacheAd(adView);
			}
			if (adView.showRequested) {
				adView.setCachingAd(false);
				adView.showAd();
			}
		}
	}

	@Override
	public final void onAdShown() {
		adView.willPresentOverLay();
	}

	@Override
	public final void onLeaveApplication() {
		adView.willLeaveApp();
	}
}
