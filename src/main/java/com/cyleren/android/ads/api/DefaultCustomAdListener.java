/*
 * Relays events from a custom mediated ad, held in adView.customAd, to the ad view by reading and
 * setting the view's fields directly. When showOnLoad is set, a load shows the ad at once.
 * Otherwise it caches the ad as AD_CACHE_MEDIATION and shows it if a show was already asked for. A
 * failure loads the backup ad when one is pending, and otherwise ends the request as failed. A
 * load that delivers a View is treated as no fill.
 */
package com.cyleren.android.ads.api;

import android.view.View;

import com.cyleren.android.ads.mediation.partners.CylerenCustomAdListener;

final class DefaultCustomAdListener implements CylerenCustomAdListener {

  private CylerenAdView adView;
  
    DefaultCustomAdListener(CylerenAdView adView) {
     this.adView = adView;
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
  
      if (adView.showOnLoad) {
        adView.finishMediationAd();
      }
      adView.willDismissOverLay();
    }

    @Override
    public final void onAdFailed(int errorCode) {
      // A backup counts only when its response is non-null and non-empty. The custom view is
      // destroyed and pending mediation is cleared before the backup loads.
      if (adView.backupAdRequest != null && adView.backupAdRequest.adResponse != null && !adView.backupAdRequest.adResponse.equals("")) {
        if(adView.customAd != null){
          adView.customAd.destroyView();
        }
        adView.setPendingMediation(null);
        adView.loadBackupAd();
      } else {
          if(adView.customAd != null){
            adView.customAd.destroyView();
          }
        
          if (adView.showOnLoad) {
            adView.finishMediationAd();
          }
  
          adView.setRequestFinished(true);
          adView.adState = CylerenAdView.AD_LOAD_FAILED;
          adView.didFailedToLoadAd("no ad in inventory");
      }
    }

    @Override
    public final void onAdLoaded() {
      if(adView.customAd != null){
          // Clearing the backup response here means a later onAdFailed reports failure instead of
          // loading the backup.
          if (adView.backupAdRequest != null && adView.backupAdRequest.adResponse != null) {
            adView.backupAdRequest.adResponse = null;
            adView.backupAdRequest.adListener = null;
            adView.backupAdRequest.adHeaders = null;
          }
          if (adView.showOnLoad) {
            adView.setRequestFinished(true);
            adView.hitMediationImpression();
            adView.prepareAdDisplay();
            adView.customAd.showAd();
            adView.finishMediationAd();
          } else {
            adView.adState = CylerenAdView.AD_CACHE_MEDIATION;
            if (adView.adViewListener != null) {
              adView.adViewListener.adViewDidCacheAd(adView);
            }
            // A show requested while caching is carried out now; the caching flag is cleared
            // before showAd is called.
            if (adView.showRequested) {
              adView.setCachingAd(false);
              adView.showAd();
            }
          }
      }
    }

    @Override
    public final void onAdLoaded(View view) {
        adView.customAd.destroyView();
        if (adView.showOnLoad) {
          adView.finishMediationAd();
        }
        adView.adState = CylerenAdView.AD_LOAD_FAILED;
        adView.didFailedToLoadAd("no ad in inventory");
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
