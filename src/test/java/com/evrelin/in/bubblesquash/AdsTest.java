/*
 * Robolectric tests that check which ad units the menu and game screens request. They never look
 * at network traffic; they read the messages the ad SDK logs under the "cyleren" tag. The
 * requested helper first drains the main looper, so that any request posted there has been logged
 * before the search. Each test builds its activities from scratch.
 */
package com.evrelin.in.bubblesquash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.cyleren.android.ads.api.CylerenAdView;
import com.evrelin.in.bubblesqush.R;

import mivevan.AdConfig;
import mivevan.AdDelayTask;
import mivevan.AdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Before
	public void setUp() {
		// AsyncTask work now runs on the calling thread straight away, so ad loading ends before
		// the assertions run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Whether the ad server stand-in was asked for the zone. */
	private static boolean requested(String zoneId) {
		// Idling runs everything posted to the main looper, so a queued request writes its log
		// line before the scan.
		shadowOf(Looper.getMainLooper()).idle();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cyleren")) {
			// The message must match both the prefix and the zone id, so a log line for another
			// unit does not count.
			if (item.msg.startsWith("No ad server") && item.msg.contains("zoneId=" + zoneId)) {
				return true;
			}
		}
		return false;
	}

	private ActivityGame startGame() {
		// The menu is created and resumed first, then the game is opened with game type 3000 and
		// level 1 as extras.
		Robolectric.buildActivity(ActivityBubbleBlast.class).setup();
		Intent intent = new Intent().putExtra("game_type", 3000).putExtra("game_level", 1);
		return Robolectric.buildActivity(ActivityGame.class, intent).setup().get();
	}

	@Test
	public void menuAsksForAnInterstitialAfterItsDelay() {
		ActivityBubbleBlast menu = Robolectric.buildActivity(ActivityBubbleBlast.class).setup().get();
		// Once the menu is up, the SDK holds the configured app id.
		assertEquals("YOUR_APP_ID", AdSdk.appId);
		// The log is cleared so that only a request made by the delay task below can match.
		ShadowLog.clear();
		// The task's body runs directly on the test thread instead of waiting for a delay.
		new AdDelayTask(menu).run();
		assertTrue(requested(AdConfig.interstitialUnitId));
		// The menu must stay open even though the interstitial request fails.
		assertFalse(menu.isFinishing());
	}

	@Test
	public void gameShowsOneBannerInItsAdRow() {
		ActivityGame game = startGame();
		RelativeLayout row = (RelativeLayout) game.findViewById(R.id.rlAdv);
		// The ad row holds exactly one child, and that child is the banner view.
		assertEquals(1, row.getChildCount());
		assertTrue(row.getChildAt(0) instanceof CylerenAdView);
		assertTrue(requested(AdConfig.bannerUnitId));
	}

	@Test
	public void backTwiceClosesTheGameAfterTheFailedInterstitial() {
		ActivityGame game = startGame();
		// The first press only warns (see GameTest). The second asks for the interstitial, and the
		// game then closes even though no ad loads.
		game.onBackPressed();
		game.onBackPressed();
		assertTrue(requested(AdConfig.interstitialUnitId));
		assertTrue(game.isFinishing());
	}
}
