/*
 * Declares what a client of the ad view can call: loading or caching an ad, optionally for a given
 * orientation, then showing it; setters for request, targeting and country-blocking options;
 * controls for banner refresh and for cancelling; and hooks that forward the host activity's
 * lifecycle, configuration, intent and back-key events.
 */
package com.cyleren.android.ads.api;

import android.content.Intent;

import com.cyleren.android.ads.common.CylerenAdListener;
import com.cyleren.android.ads.util.CountryAttributes;

import java.util.Date;
import java.util.Vector;

public interface AdApi {
	void loadAd();
	/**
	 * BannerRefreshHandler calls this with the view's requestedOrientation whenever that field is
	 * not -1, and calls loadAd otherwise.
	 */
	void loadAdWithOrientation(int orientation);
	void cacheAd();
	void showAd();
	
	void cacheAdWithOrientation(int orientation);

	void setAdListener(CylerenAdListener listener);

	void setTestDevices(String... testDevices);

	void setBlockAd(boolean blockAd);

	void setUxType(int uxType);

	void setZoneId(String zoneId);

	void setLoginId(String loginId);

	void setRefreshRate(int refreshRate);

	void setDisplayOffline(boolean displayOffline);

	void setSection(String section);

	void setRefresh(boolean refresh);

	void setIncentAd(boolean isIncent);

	String getAdState();

	void setTimeOut(int timeOut);

	void setShowAdsSessionCount(int count);

	void setCountry(String country);

	void setGender(String gender);

	void setDOB(Date dob);

	void setAge(String age);

	void setEmail(String email);

	void setCity(String city);

	void setLanguageOfArticle(String language);

	void setBlockCountries(Vector countries,
			CountryAttributes countryAttributes, boolean isAlphabet);

	void setUserDidIncent(Boolean userDidIncent);

	void setUserDidIAP(Boolean userDidIAP);

	void setViewMandatoryListener(ViewMandatoryListener listener);
	
	void resumeRefresh();
	void pauseRefresh();
	void stopRefresh();
	void cancelAd();
	
	void onResume();
	void onPause();
	void onDestroy();
	void onConfigurationChanged();
	void finish();
	void onNewIntent(Intent intent);
	void onBackPressed();
}
