package mivevan;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.cyleren.android.ads.api.CylerenAdView;
import com.cyleren.android.ads.common.CylerenAdListener;

public class AdManager {

    private static AdManager instance;

    private AdManager() {
    }

    /**
     * One instance per process. The context is not kept; each ad view is built from the context it
     * is shown in.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Replaces whatever the layout holds with one banner view and loads it, so a layout never holds
     * more than one banner however often this runs.
     */
    public void attachBanner(RelativeLayout layout) {
        CylerenAdView banner = new CylerenAdView(layout.getContext());
        banner.setUxType(CylerenAdView.UX_BANNER);
        banner.setZoneId(AdConfig.bannerUnitId);
        layout.removeAllViews();
        layout.addView(banner);
        banner.loadAd();
    }

    /**
     * Loads an interstitial, which shows once loaded. With finishAfter the activity finishes when
     * the ad is dismissed or fails to load.
     */
    public void showInterstitial(Activity activity, boolean finishAfter) {
        CylerenAdView interstitial = new CylerenAdView(activity);
        interstitial.setUxType(CylerenAdView.UX_INTERSTITIAL);
        interstitial.setZoneId(AdConfig.interstitialUnitId);
        if (finishAfter) {
            interstitial.setAdListener(new FinishListener(activity));
        }
        interstitial.loadAd();
    }

    private static class FinishListener implements CylerenAdListener {
        private final Activity activity;

        FinishListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void didInteractWithAd(CylerenAdView adView) {
        }

        @Override
        public void adViewDidCacheAd(CylerenAdView adView) {
        }

        @Override
        public void adViewDidFailedToLoadAd(CylerenAdView adView, String message) {
            this.activity.finish();
        }

        @Override
        public void willDismissOverlay(CylerenAdView adView) {
            this.activity.finish();
        }
    }
}
