/*
 * Passes a downloaded ad to the view only when the ad header's type equals the view's uxType; a
 * mismatch sets AD_LOAD_FAILED and reports "Wrong UxType".
 */
package com.cyleren.android.ads.api;

import com.cyleren.android.ads.common.BaseManager;

final class AdDownloadCallback implements BaseManager.AdDownloadListener {

  private CylerenAdView adView;
  
    AdDownloadCallback(CylerenAdView adView) {
      this.adView = adView;
    }
    
    @Override
    public final void onAdDownloaded(Object object) {
      if (adView.getAdData().getHeaderAdType() == adView.uxType) {
        adView.handleDownloadedAd(object);
      } else {
        adView.adState = CylerenAdView.AD_LOAD_FAILED;
        adView.didFailedToLoadAd("Wrong UxType");
      }
    }
}
