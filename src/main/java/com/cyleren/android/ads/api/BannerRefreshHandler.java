/*
 * Reloads a banner when it receives a message whose what is 0. Non-banner views ignore the
 * message. A banner is marked refreshing and reloaded with its requestedOrientation, or through
 * loadAd when that field is -1. Every message is reported as handled.
 */
package com.cyleren.android.ads.api;

import android.os.Handler;
import android.os.Message;

final class BannerRefreshHandler implements Handler.Callback {
  private CylerenAdView adView;
  
    BannerRefreshHandler(CylerenAdView adView) {
     this.adView = adView;
    }
    
    @Override
	public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
              if(adView.uxType==CylerenAdView.UX_BANNER){
                adView.setRefreshing(true);
                if(adView.requestedOrientation != -1) {
                  adView.loadAdWithOrientation(adView.requestedOrientation);
                } else {
                  adView.loadAd();
                }
              }
            break;

          default:
              break;
        }
        return true;
    }
}
