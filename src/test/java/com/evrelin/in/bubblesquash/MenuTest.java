/*
 * Robolectric tests of the main menu screen, ActivityBubbleBlast, each opened through
 * Screens.menu(), whose creation is expected to fill the static GameResources, copy and cache the
 * level data, and count menu openings. The tests read that static state, the logs under the
 * Tracker tag, the latest alert dialog and the intents the menu's shadow recorded.
 * getNextStartedActivity removes the intent it returns, so each button click must be followed by
 * exactly one check of what it started, in the same order. The settings test goes on into
 * ActivitySettings through Screens.next and reads the sound state from preferences and, by
 * reflection, from the shared SoundManager.
 */
package com.evrelin.in.bubblesquash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import com.evrelin.in.bubblesqush.R;

import mivevan.GameResources;
import mivevan.LevelCache;
import mivevan.RateManager;
import mivevan.SoundManager;
import mivevan.StoreLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Expected data of every intent that opens the app's store page: from the rate dialog, from
	 * the rate button, and inside the text of the share intent.
	 */
	private static final String STORE_PAGE = "market://details?id=com.evrelin.in.bubblesqush";

	@Test
	public void menuOpensWithItsResourcesLoaded() {
		Screens.menu();
		assertNotNull(GameResources.titleFont);
		assertNotNull(GameResources.boldFont);
		// Fixed expectations on the loaded bitmaps: the red bug is 48 wide, and a blasting bubble
		// is narrower than the blast frame.
		assertEquals(48, GameResources.redBugBitmap.getWidth());
		assertTrue(GameResources.blastingBubbleBitmap.getWidth() < GameResources.blastBitmap.getWidth());
		assertEquals(6, GameResources.levelColors.length);
		assertNotNull(GameResources.soundManager);
	}

	@Test
	public void levelDataIsCopiedAndCachedByMode() {
		ActivityBubbleBlast menu = Screens.menu();
		// The level data must exist as a non-empty private file named levels; File.length() gives
		// 0 for a missing file, so this also fails when nothing was copied.
		assertTrue(menu.getFileStreamPath("levels").length() > 0);
		String[] modes = { "easy", "medium", "hard", "expert" };
		// Level counts per mode; ModesTest's grids of 75 for hard and medium match these.
		int[] counts = { 50, 75, 75, 100 };
		for (int i = 0; i < modes.length; i++) {
			assertEquals(counts[i], LevelCache.getLevels(modes[i]).length);
		}
		// The first easy level is a 6-row, 5-column grid, and the touches it grants equal the sum
		// of its cells; for example, cells summing to 12 must give 12 touches.
		int[][] first = LevelCache.getLevels("easy")[0].getGameArr();
		assertEquals(6, first.length);
		assertEquals(5, first[0].length);
		int sum = 0;
		for (int[] row : first) {
			for (int cell : row) {
				sum += cell;
			}
		}
		assertEquals(sum, LevelCache.getLevels("easy")[0].getTouchProvided());
		// The first easy level's sum is reused as a yardstick: the last expert level must grant
		// fewer than three times that many touches.
		assertTrue(LevelCache.getLevels("expert")[99].getTouchProvided() < sum * 3);
	}

	@Test
	public void deviceIsReportedOnceAndTheRatePromptComesOnTheEighthStart() {
		// Seven openings in one test show no dialog and log the device report under Tracker only
		// once.
		for (int start = 1; start <= 7; start++) {
			Screens.menu();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Counts log lines that contain the device report, to prove it was not repeated on later
		// openings.
		int reports = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
			reports += item.msg.contains("device: ") ? 1 : 0;
		}
		assertEquals(1, reports);

		Screens.menu();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Later keeps the prompt for the next start; OK rates and opens the store page.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ActivityBubbleBlast menu = Screens.menu();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		// Runs the main looper's pending work, so that anything the OK click posted has happened
		// before the rating and the store intent are checked.
		Screens.idle();
		assertTrue(RateManager.hasRated(menu));
		assertEquals(STORE_PAGE, shadowOf(menu).getNextStartedActivity().getDataString());
		// Clears the recorded latest dialog, so the null check after the next opening proves that
		// no new prompt appears once the user has rated.
		ShadowAlertDialog.reset();
		Screens.menu();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void eachMenuButtonDoesItsJob() {
		ActivityBubbleBlast menu = Screens.menu();
		menu.findViewById(R.id.ibBBPlay).performClick();
		// Play starts its screen for a result with request code 1200, the same code ModesTest sees
		// from the mode screen's back press.
		assertEquals(1200, shadowOf(menu).getNextStartedActivityForResult().requestCode);
		assertOpens(menu, R.id.ibBBOptions, ActivitySettings.class.getName());
		assertOpens(menu, R.id.ibBBInstructions, ActivityInstructions.class.getName());
		assertOpens(menu, R.id.ibBBLeaderBoard, ActivityScoreAndAchievement.class.getName());

		menu.findViewById(R.id.ibBBRateUs).performClick();
		assertEquals(STORE_PAGE, shadowOf(menu).getNextStartedActivity().getDataString());
		menu.findViewById(R.id.ibBBRemoveAds).performClick();
		assertEquals(StoreLinks.storeUrl, shadowOf(menu).getNextStartedActivity().getDataString());
		menu.findViewById(R.id.ibBBShare).performClick();
		// Share starts an intent that wraps the actual share intent in EXTRA_INTENT, as a chooser
		// does, so the text is read from the inner intent.
		Intent share = shadowOf(menu).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));
	}

	/**
	 * Clicks the button and checks the class of the next recorded started intent; that intent is
	 * consumed, so successive calls must follow the click order.
	 */
	private static void assertOpens(ActivityBubbleBlast menu, int button, String screen) {
		menu.findViewById(button).performClick();
		assertEquals(screen, shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsButtonTogglesTheStoredSoundAndItsLabel() throws Exception {
		ActivityBubbleBlast menu = Screens.menu();
		menu.findViewById(R.id.ibBBOptions).performClick();
		// Clicking Options records the intent from which Screens.next builds the settings screen.
		ActivitySettings settings = Screens.next(menu, ActivitySettings.class).get();
		Button sound = (Button) settings.findViewById(R.id.ivSounds);
		// A fresh install starts muted, and the label says so.
		assertEquals("Sound Off", sound.getText().toString());

		sound.performClick();
		assertEquals("Sound On", sound.getText().toString());
		// Mode 0 is Context.MODE_PRIVATE; turning sound on must store true under sound_enabled.
		assertEquals(true, settings.getSharedPreferences("easy_game_preferences", 0)
				.getBoolean("sound_enabled", false));
		// The muted flag of the shared SoundManager is read by reflection; the toggle must change
		// it together with the preference and the label.
		java.lang.reflect.Field muted = SoundManager.class.getDeclaredField("muted");
		muted.setAccessible(true);
		assertEquals(false, muted.get(GameResources.soundManager));
		sound.performClick();
		assertEquals("Sound Off", sound.getText().toString());
		assertEquals(true, muted.get(GameResources.soundManager));
	}
}
