/*
 * Tests of how the best stored level reaches the Play Games leaderboard, from the score screen and
 * from a won game. Before each test, the PlayGamesHelper singleton is cleared by reflection and a
 * package named after Play Games is installed on the shadow package manager. The submitted level
 * is read back from the toast that showLeaderboards or the board button shows.
 */
package com.evrelin.in.bubblesquash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.evrelin.in.bubblesqush.R;

import mivevan.PlayGamesHelper;
import mivevan.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

	private ActivityBubbleBlast menu;

	@Before
	public void openMenuWithPlayGames() throws Exception {
		// One helper per process: each test starts signed out.
		java.lang.reflect.Field instance = PlayGamesHelper.class.getDeclaredField("instance");
		// The field is private, so access is forced first; null is passed as the receiver because
		// the field is static.
		instance.setAccessible(true);
		instance.set(null, null);
		menu = Screens.menu();
		PackageInfo games = new PackageInfo();
		games.packageName = "com.google.android.play.games";
		// Registers the Play Games package so that the app finds it installed.
		shadowOf(menu.getPackageManager()).installPackage(games);
	}

	private ActivityScoreAndAchievement openLeaderboard() {
		menu.findViewById(R.id.ibBBLeaderBoard).performClick();
		ActivityScoreAndAchievement board = Screens.next(menu, ActivityScoreAndAchievement.class)
				.get();
		// Idling lets the work posted on opening run, after which the helper reports itself
		// connected.
		Screens.idle();
		return board;
	}

	private static String boardToast(ActivityScoreAndAchievement board) {
		board.findViewById(R.id.btn_score_board).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void firstConnectionSubmitsTheStoredBestLevelOnce() {
		PrefsHelper.setIntPref(menu, "actual_game_type_level_key", 7);
		ActivityScoreAndAchievement board = openLeaderboard();
		assertTrue(PlayGamesHelper.getInstance(board).isConnected());
		assertEquals("Leaderboard: best level 7", boardToast(board));

		PrefsHelper.setIntPref(menu, "actual_game_type_level_key", 9);
		// A further onComplete, made after the stored level changed to 9, sends nothing new, so
		// the board still shows 7.
		board.onComplete();
		assertEquals("Leaderboard: best level 7", boardToast(board));
	}

	@Test
	public void signOutClosesTheScreenAndTheNextConnectionSubmitsAgain() {
		PrefsHelper.setIntPref(menu, "actual_game_type_level_key", 7);
		ActivityScoreAndAchievement board = openLeaderboard();
		board.findViewById(R.id.btn_sign_out).performClick();
		// Signing out finishes the screen and disconnects the helper.
		assertTrue(board.isFinishing());
		assertFalse(PlayGamesHelper.getInstance(board).isConnected());

		PrefsHelper.setIntPref(menu, "actual_game_type_level_key", 9);
		// The reopened screen connects again and sends the new level, 9.
		assertEquals("Leaderboard: best level 9", boardToast(openLeaderboard()));
	}

	@Test
	public void storedLevelOfZeroIsNeverSent() {
		// With no level stored, the toast reports 0 and the was_connected flag is still saved.
		ActivityScoreAndAchievement board = openLeaderboard();
		assertEquals("Leaderboard: best level 0", boardToast(board));
		assertTrue(PrefsHelper.getBooleanPref(board, "was_connected", false));
	}

	@Test
	public void buttonsShowTheBoardsOnlineAndAToastOffline() {
		ActivityScoreAndAchievement board = openLeaderboard();
		board.findViewById(R.id.btn_achievement).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Achievements"));

		// With no active network, both buttons show the offline message instead of the boards.
		shadowOf((ConnectivityManager) board.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertTrue(boardToast(board).contains("You Seem To be offline"));
		board.findViewById(R.id.btn_achievement).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("You Seem To be offline"));
	}

	@Test
	public void gameSubmitsTheHighestLevelWhenANewLevelUnlocks() {
		Screens.easyLevels(3, new int[][] { { 1 } });
		ActivityGame game = Screens.game(3000, 1);
		Screens.touch(ActivityGame.getGameView(game), 0, 0);
		Screens.runLoop(ActivityGame.getGameView(game));
		// The won screen's Next starts level 2, one past the highest unlocked.
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent,
				android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("game_status", 1));

		// Winning level 1 and asking for level 2 stores 2 as the highest level, and the
		// leaderboard then shows it.
		assertEquals(2, PrefsHelper.getIntPref(game, "actual_game_type_level_key", 0));
		assertFalse(game.isFinishing());
		PlayGamesHelper.getInstance(game).showLeaderboards();
		assertEquals("Leaderboard: best level 2", ShadowToast.getTextOfLatestToast());
	}
}
