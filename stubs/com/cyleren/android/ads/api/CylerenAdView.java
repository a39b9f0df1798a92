/*
 * Imitates the SDK's ad view, so its code proves nothing about the real one. The four load and
 * cache methods all call load, which keeps the show flag and orientation, replaces the request
 * map, clears the finished flag and starts an AdLoadTask with the screen's current orientation. In
 * requestAd the BaseManager here always returns false, so the view marks the request finished,
 * sets AD_LOAD_FAILED and calls didFailedToLoadAd. That call restarts the refresh delay when
 * refresh is on with a positive rate, and tells any set listener.
 */
package com.cyleren.android.ads.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyleren.android.ads.common.BaseManager;
import com.cyleren.android.ads.common.CylerenAdListener;
import com.cyleren.android.ads.util.CountryAttributes;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the ad SDK's core: the ad view, with the members the api pieces
 * (AdLoadTask, AdDownloadCallback, BannerRefreshHandler and the two partner listeners) and
 * mivevan.AdManager use. A load runs AdLoadTask, whose request goes to the BaseManager stand-in
 * with an AdDownloadCallback; as no ad server is here, every request ends as no fill and
 * didFailedToLoadAd reports it to the listener. No ad is ever shown. The other AdApi settings are
 * only logged.
 */
public class CylerenAdView extends RelativeLayout implements AdApi {

	private static final String TAG = "cyleren";

	public static final int UX_BANNER = 1;
	public static final int UX_INTERSTITIAL = 2;

	static final String AD_LOAD_FAILED = "AD_LOAD_FAILED";
	static final String AD_CACHE_MEDIATION = "AD_CACHE_MEDIATION";

	/** What a partner ad under mediation offers the view. */
	interface CustomAd {
		void destroyView();

		void showAd();
	}

	/** The ad server's headers of a response. */
	static class AdData {
		int headerAdType;

		int getHeaderAdType() {
			return headerAdType;
		}
	}

	/** A response kept to be loaded when the partner ad fails. */
	static class BackupAdRequest {
		String adResponse;
		BaseManager.AdDownloadListener adListener;
		Map adHeaders;
	}

	int uxType;
	String adState;
	/** The orientation asked for by loadAdWithOrientation/cacheAdWithOrientation; -1 for none. */
	int requestedOrientation = -1;
	String zoneId;

	boolean blockCountryEnabled;
	Vector blockedCountries;
	String countryInfo;

	/** The SDK's saved data, read before each request. */
	File dataFile;
	String fileContent;

	// In the SDK these come with the zone's settings from the ad server; none is here, so they
	// stay false unless set.
	boolean frameAd;
	boolean specificOrientation;
	boolean isLandFramePresent;
	boolean isPortFramePresent;

	CylerenAdListener adViewListener;
	CustomAd customAd;
	View mediationView;
	BackupAdRequest backupAdRequest;
	AdData adData = new AdData();
	Object pendingMediation;
	Object downloadedAd;

	boolean showOnLoad;
	boolean showRequested;
	boolean refresh;
	int refreshRate;
	boolean refreshing;
	boolean requestFinished;
	boolean cachingAd;

	Map requestParams = new HashMap();
	final BaseManager manager = new BaseManager();
	final Handler refreshHandler = new Handler(Looper.getMainLooper(), new BannerRefreshHandler(this));

	public CylerenAdView(Context context) {
		super(context);
		dataFile = new File(context.getFilesDir(), "cyleren_ads.dat");
	}

	private void load(boolean show, int orientation) {
		showOnLoad = show;
		requestedOrientation = orientation;
		requestParams = new HashMap();
		setRequestFinished(false);
		new AdLoadTask(this, requestParams, getResources().getConfiguration().orientation).execute();
	}

	// Used by the api pieces.

	AdData getAdData() {
		return adData;
	}

	/** Runs in AdLoadTask's background part. */
	void prepareAdRequest() {
		requestParams.put("zoneId", zoneId);
		requestParams.put("uxType", uxType);
	}

	/** The device's country, from its locale. */
	String fetchCountryInfo() {
		return getResources().getConfiguration().getLocales().get(0).getCountry();
	}

	void updateCountryInfo() {
		Log.i(TAG, "Country " + countryInfo);
	}

	boolean isCountryAllowed() {
		return !blockCountryEnabled || !blockedCountries.contains(countryInfo);
	}

	boolean isFrameAd() {
		return frameAd;
	}

	boolean isSpecificOrientation() {
		return specificOrientation;
	}

	void requestAd(Map params, int orientation) {
		if (!manager.requestAd(params, new AdDownloadCallback(this))) {
			setRequestFinished(true);
			adState = AD_LOAD_FAILED;
			didFailedToLoadAd("no ad in inventory");
		}
	}

	void handleDownloadedAd(Object response) {
		Log.i(TAG, "Downloaded ad kept, not shown: " + response);
		downloadedAd = response;
	}

	void didFailedToLoadAd(String message) {
		Log.i(TAG, "Ad failed to load: " + message);
		resumeRefresh();
		if (adViewListener != null) {
			adViewListener.adViewDidFailedToLoadAd(this, message);
		}
	}

	void loadBackupAd() {
		handleDownloadedAd(backupAdRequest.adResponse);
	}

	void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	void setPendingMediation(Object pendingMediation) {
		this.pendingMediation = pendingMediation;
	}

	void setRequestFinished(boolean requestFinished) {
		this.requestFinished = requestFinished;
	}

	void setCachingAd(boolean cachingAd) {
		this.cachingAd = cachingAd;
	}

	void hitMediationImpression() {
		Log.i(TAG, "hitMediationImpression");
	}

	void prepareAdDisplay() {
		Log.i(TAG, "prepareAdDisplay");
	}

	void finishMediationAd() {
		Log.i(TAG, "finishMediationAd");
	}

	void willPresentOverLay() {
		Log.i(TAG, "willPresentOverLay");
	}

	void willLeaveApp() {
		Log.i(TAG, "willLeaveApp");
	}

	void willDismissOverLay() {
		if (adViewListener != null) {
			adViewListener.willDismissOverlay(this);
		}
	}

	// AdApi.

	@Override
	public void loadAd() {
		load(true, -1);
	}

	@Override
	public void loadAdWithOrientation(int orientation) {
		load(true, orientation);
	}

	@Override
	public void cacheAd() {
		load(false, -1);
	}

	@Override
	public void cacheAdWithOrientation(int orientation) {
		load(false, orientation);
	}

	@Override
	public void showAd() {
		showRequested = true;
		Log.i(TAG, "showAd: no ad to show");
	}

	@Override
	public void setAdListener(CylerenAdListener listener) {
		adViewListener = listener;
	}

	@Override
	public void setUxType(int uxType) {
		this.uxType = uxType;
	}

	@Override
	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	@Override
	public void setRefreshRate(int refreshRate) {
		this.refreshRate = refreshRate;
	}

	@Override
	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	@Override
	public String getAdState() {
		return adState;
	}

	@Override
	public void setBlockCountries(Vector countries, CountryAttributes countryAttributes, boolean isAlphabet) {
		blockedCountries = countries;
		blockCountryEnabled = countries != null;
	}

	/** With refresh on, BannerRefreshHandler reloads the banner after refreshRate seconds. */
	@Override
	public void resumeRefresh() {
		refreshHandler.removeMessages(0);
		if (refresh && refreshRate > 0) {
			refreshHandler.sendEmptyMessageDelayed(0, refreshRate * 1000L);
		}
	}

	@Override
	public void pauseRefresh() {
		refreshHandler.removeMessages(0);
	}

	@Override
	public void stopRefresh() {
		refresh = false;
		refreshHandler.removeMessages(0);
	}

	@Override
	public void setTestDevices(String... testDevices) {
		Log.i(TAG, "setTestDevices " + testDevices.length);
	}

	@Override
	public void setBlockAd(boolean blockAd) {
		Log.i(TAG, "setBlockAd " + blockAd);
	}

	@Override
	public void setLoginId(String loginId) {
		Log.i(TAG, "setLoginId " + loginId);
	}

	@Override
	public void setDisplayOffline(boolean displayOffline) {
		Log.i(TAG, "setDisplayOffline " + displayOffline);
	}

	@Override
	public void setSection(String section) {
		Log.i(TAG, "setSection " + section);
	}

	@Override
	public void setIncentAd(boolean isIncent) {
		Log.i(TAG, "setIncentAd " + isIncent);
	}

	@Override
	public void setTimeOut(int timeOut) {
		Log.i(TAG, "setTimeOut " + timeOut);
	}

	@Override
	public void setShowAdsSessionCount(int count) {
		Log.i(TAG, "setShowAdsSessionCount " + count);
	}

	@Override
	public void setCountry(String country) {
		Log.i(TAG, "setCountry " + country);
	}

	@Override
	public void setGender(String gender) {
		Log.i(TAG, "setGender " + gender);
	}

	@Override
	public void setDOB(Date dob) {
		Log.i(TAG, "setDOB " + dob);
	}

	@Override
	public void setAge(String age) {
		Log.i(TAG, "setAge " + age);
	}

	@Override
	public void setEmail(String email) {
		Log.i(TAG, "setEmail " + email);
	}

	@Override
	public void setCity(String city) {
		Log.i(TAG, "setCity " + city);
	}

	@Override
	public void setLanguageOfArticle(String language) {
		Log.i(TAG, "setLanguageOfArticle " + language);
	}

	@Override
	public void setUserDidIncent(Boolean userDidIncent) {
		Log.i(TAG, "setUserDidIncent " + userDidIncent);
	}

	@Override
	public void setUserDidIAP(Boolean userDidIAP) {
		Log.i(TAG, "setUserDidIAP " + userDidIAP);
	}

	@Override
	public void setViewMandatoryListener(ViewMandatoryListener listener) {
		Log.i(TAG, "setViewMandatoryListener " + listener);
	}

	@Override
	public void cancelAd() {
		Log.i(TAG, "cancelAd");
	}

	@Override
	public void onResume() {
		Log.i(TAG, "onResume");
	}

	@Override
	public void onPause() {
		Log.i(TAG, "onPause");
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	@Override
	public void onConfigurationChanged() {
		Log.i(TAG, "onConfigurationChanged");
	}

	@Override
	public void finish() {
		Log.i(TAG, "finish");
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}

	@Override
	public void onBackPressed() {
		Log.i(TAG, "onBackPressed");
	}
}
