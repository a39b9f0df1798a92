/*
 * Robolectric tests of how the ad view fails a load: the checks run before a request, a response
 * of the wrong ad type, banner refresh, and partner failures with and without a backup response.
 * Each failure message reaches the listener set in setUp, which appends it to failures, so the
 * tests assert on the last entry or on the whole list.
 */
package com.cyleren.android.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyleren.android.ads.common.CylerenAdListener;
import com.cyleren.android.ads.mediation.partners.CylerenCustomAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AdViewRulesTest {
	private final List<String> failures = new ArrayList<>();
	private CylerenAdView view;

	@Before
	public void setUp() {
		// AsyncTask work runs inline on the test thread, so execute returns only after the task
		// has run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		view = new CylerenAdView(RuntimeEnvironment.getApplication());
		view.setAdListener(new CylerenAdListener() {
			public void didInteractWithAd(CylerenAdView v) {}
			public void adViewDidCacheAd(CylerenAdView v) {}
			public void adViewDidFailedToLoadAd(CylerenAdView v, String message) { failures.add(message); }
			public void willDismissOverlay(CylerenAdView v) {}
		});
	}

	private String lastFailure() {
		// Idling the main looper runs the callbacks posted there before the last message is read;
		// if no failure was recorded, get throws.
		shadowOf(Looper.getMainLooper()).idle();
		return failures.get(failures.size() - 1);
	}

	/**
	 * Loads with no extra parameters. As the assertions show, appOrientation 1 is portrait, 2 is
	 * landscape and 0 names no frame.
	 */
	private String failureOfLoad(int appOrientation) {
		new AdLoadTask(view, new HashMap(), appOrientation).execute();
		return lastFailure();
	}

	@Test
	public void eachCheckBeforeTheRequestFailsWithItsMessage() {
		view.setBlockCountries(new Vector<>(Arrays.asList("US")), null, true);
		assertEquals("Block country Feature enabled", failureOfLoad(1));
		// Each step clears the check that failed before it, so the next check in order is reached.
		view.blockCountryEnabled = false;
		view.frameAd = true;
		view.specificOrientation = true;
		view.requestedOrientation = 1;
		assertEquals("Requested orientation is Portrait and Portrait Frame is missing", failureOfLoad(1));
		// With no requested orientation (-1), the app orientation decides: 2 names the landscape
		// frame, and 0 gives the general message.
		view.requestedOrientation = -1;
		assertEquals("Application orientation is Landscape and Landscape Frame is missing", failureOfLoad(2));
		assertEquals("Frames are missing", failureOfLoad(0));
		view.isPortFramePresent = true;
		// With the portrait frame present, every check before the request passes, and the load
		// fails for lack of an ad instead.
		assertEquals("no ad in inventory", failureOfLoad(1));
	}

	@Test
	public void responseOfAnotherAdTypeFailsTheLoad() {
		view.uxType = CylerenAdView.UX_BANNER;
		view.adData.headerAdType = CylerenAdView.UX_INTERSTITIAL;
		new AdDownloadCallback(view).onAdDownloaded("ad");
		assertEquals(Arrays.asList("Wrong UxType"), failures);
		assertEquals(CylerenAdView.AD_LOAD_FAILED, view.getAdState());
		assertEquals(null, view.downloadedAd);
	}

	@Test
	public void bannerReloadKeepsTheRequestedOrientation() {
		view.uxType = CylerenAdView.UX_BANNER;
		view.frameAd = true;
		view.specificOrientation = true;
		view.requestedOrientation = 0;
		// Message 0 reloads the banner. A requested orientation of 0 names the landscape frame,
		// whereas an app orientation of 0 names no frame.
		view.refreshHandler.sendEmptyMessage(0);
		assertEquals("Requested orientation is Landscape and Landscape Frame is missing", lastFailure());
		view.requestedOrientation = -1;
		view.refreshHandler.sendEmptyMessage(0);
		// Robolectric's screen is portrait.
		assertEquals("Application orientation is Portrait and Portrait Frame is missing", lastFailure());
		assertTrue(view.refreshing);
	}

	private List<CylerenCustomAdListener> partners() {
		return Arrays.asList(new MediationAdListener(view, "partner"), new DefaultCustomAdListener(view));
	}

	@Test
	public void partnerFailureLoadsTheBackupResponse() {
		for (CylerenCustomAdListener partner : partners()) {
			// A fresh backup and a cleared downloadedAd on each pass ensure the assertion shows
			// this partner loaded the backup, not an earlier one.
			view.backupAdRequest = new CylerenAdView.BackupAdRequest();
			view.backupAdRequest.adResponse = "backup";
			view.downloadedAd = null;
			partner.onAdFailed(3);
			assertEquals("backup", view.downloadedAd);
		}
		assertTrue(failures.isEmpty());
	}

	@Test
	public void partnerFailureWithoutBackupFailsTheLoad() {
		for (CylerenCustomAdListener partner : partners()) {
			partner.onAdFailed(3);
		}
		// Without a backup, each of the two partners reports one failure.
		assertEquals(Arrays.asList("no ad in inventory", "no ad in inventory"), failures);
		assertEquals(CylerenAdView.AD_LOAD_FAILED, view.getAdState());
	}
}
