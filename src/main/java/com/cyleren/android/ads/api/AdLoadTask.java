/*
 * Runs one ad load in two steps. doInBackground prepares the request, fetches country info when
 * country blocking is on, and reads the view's data file into fileContent. onPostExecute then
 * refreshes the country info and checks the country and any needed orientation frames, in order.
 * Only when those checks pass does it call requestAd with the params and orientation given to the
 * constructor. Exceptions from the first two background steps are caught and ignored, so the file
 * read still runs.
 */
package com.cyleren.android.ads.api;

import android.content.res.Configuration;
import android.util.Log;

import com.cyleren.android.ads.util.AsyncTask;
import com.cyleren.android.ads.util.FileUtils;

import java.util.Map;

final class AdLoadTask extends AsyncTask{

	private CylerenAdView adView;
	private final Map params;
	private final int orientation;

	AdLoadTask (CylerenAdView adView, Map params, int orientation) {
	  this.adView= adView;
	  this.params= params;
	  this.orientation= orientation;
	}
	
	/**
	 * Returns null, so its results reach onPostExecute only through the fields it sets on adView.
	 */
	private Void loadInBackground() {
		try {
			adView.prepareAdRequest();
		} catch (Exception e) {
		}
		try {
			if (adView.blockCountryEnabled) {
				adView.countryInfo = adView.fetchCountryInfo();
			}
		} catch (Exception e) {
		}
		adView.fileContent = FileUtils.readFromFile(adView.dataFile);
		return null;
	}

	@Override
	protected final void onPostExecute(Object param) {
		try {
			if (adView.blockCountryEnabled) {
				adView.updateCountryInfo();
			}

			// Checked in order: country allowed; for frame ads, a frame for the requested
			// orientation (0 landscape, 1 portrait); otherwise a frame for the app orientation
			// (landscape or portrait); otherwise at least one frame. Each failure reports its own
			// message.
			if (adView.isCountryAllowed()) {
				if (adView.isFrameAd()) {
					// The requested orientation decides only when it is set and
					// isSpecificOrientation holds. For example, requestedOrientation 1 with only a
					// landscape frame fails here even in a landscape app.
					if ((adView.requestedOrientation != -1) && (adView.isSpecificOrientation())) {
						if ((adView.requestedOrientation == 0)&& (!adView.isLandFramePresent)) {
							Log.i("cyleren","Requested orientation is Landscape and Landscape Frame is missing");
							adView.didFailedToLoadAd("Requested orientation is Landscape and Landscape Frame is missing");
						} else if ((adView.requestedOrientation == 1) && (!adView.isPortFramePresent)) {
							Log.i("cyleren","Requested orientation is Portrait and Portrait Frame is missing");
							adView.didFailedToLoadAd("Requested orientation is Portrait and Portrait Frame is missing");
						} else {
							adView.requestAd(params, orientation);
						}
					} else if ((orientation == Configuration.ORIENTATION_LANDSCAPE) && (!adView.isLandFramePresent)) {
						Log.i("cyleren","Application orientation is Landscape and Landscape Frame is missing");
						adView.didFailedToLoadAd("Application orientation is Landscape and Landscape Frame is missing");
					} else if ((orientation == Configuration.ORIENTATION_PORTRAIT) && (!adView.isPortFramePresent)) {
						Log.i("cyleren","Application orientation is Portrait and Portrait Frame is missing");
						adView.didFailedToLoadAd("Application orientation is Portrait and Portrait Frame is missing");
					} else if ((!adView.isLandFramePresent) && (!adView.isPortFramePresent)) {
						Log.i("cyleren","Frames are missing");
						adView.didFailedToLoadAd("Frames are missing");
					} else {
						adView.requestAd(params, orientation);
					}
				} else {
					adView.requestAd(params, orientation);
				}
			} else {
				Log.i("cyleren", "Block country Feature enabled");
				adView.didFailedToLoadAd("Block country Feature enabled");
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected final Object doInBackground(Object... args) {
		return loadInBackground();
	}
}
