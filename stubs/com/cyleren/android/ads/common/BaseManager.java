package com.cyleren.android.ads.common;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the ad SDK's core and its ad server: the part that sends an ad request and hands
 * the downloaded ad to an AdDownloadListener. No ad server is here, so a request is only logged,
 * nothing is downloaded and the listener is never called.
 */
public class BaseManager {

	public interface AdDownloadListener {
		void onAdDownloaded(Object object);
	}

	/** Logs the request; returns false because no ad server took it. */
	public boolean requestAd(Map params, AdDownloadListener listener) {
		Log.i("cyleren", "No ad server, ad request not sent: " + params);
		return false;
	}
}
