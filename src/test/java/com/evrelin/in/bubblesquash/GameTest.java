/*
 * Robolectric tests that drive the game screen from start to finish: touches on the grid, chain
 * bursts, scoring, winning and losing, the pause and level-option controls, and back handling. The
 * Screens helpers open activities and replace the easy levels with small grids. answer takes a
 * screen the game started for a result, clicks a button on it and passes the result code and
 * intent back, so the game's result handling runs as it would on a device. Grid contents are read
 * from the GameData of the game's GameViewGroup, where 0 marks an empty cell.
 */
package com.evrelin.in.bubblesquash;

import static com.evrelin.in.bubblesquash.Screens.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.in.bubblesquash.game.GameData;
import com.evrelin.in.bubblesquash.viewgroup.GameViewGroup;
import com.evrelin.in.bubblesqush.R;

import mivevan.BubbleMover;
import mivevan.GameResources;
import mivevan.PrefsHelper;
import mivevan.ScoreStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * A fresh menu is opened before each test. Some tests start from it; others use it only as a
	 * Context for preferences.
	 */
	private ActivityBubbleBlast menu;

	@Before
	public void openMenu() {
		menu = Screens.menu();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the grid as rows of bug values, read through the game view's GameData.
	 */
	private static int[][] grid(ActivityGame game) {
		return GameViewGroup.getGameData(ActivityGame.getGameView(game)).getGameArr();
	}

	/** Opens what the game started for the request, clicks the button, hands the answer back. */
	private static void answer(ActivityGame game, int request, Class<? extends Activity> screen,
			int button) {
		// This takes the next started-for-result entry off the queue, so successive calls answer
		// successive requests in order.
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(request, started.requestCode);
		// The requested screen is built from the same intent the game sent, so it sees the same
		// extras.
		Activity opened = org.robolectric.Robolectric.buildActivity(screen, started.intent).setup()
				.get();
		opened.findViewById(button).performClick();
		// The opened screen's result code and intent are delivered to the game as the result for
		// that request.
		shadowOf(game).receiveResult(started.intent, shadowOf(opened).getResultCode(),
				shadowOf(opened).getResultIntent());
	}

	private static void answerEndScreen(ActivityGame game, int button) {
		// 3000 is the request code of the end screen; ActivityLose shows both won and lost levels.
		answer(game, 3000, ActivityLose.class, button);
	}

	/** Menu, Play, Easy, then the first level of the grid. */
	private ActivityGame firstEasyLevelFromTheGrid() {
		menu.findViewById(R.id.ibBBPlay).performClick();
		ActivityGameType modes = Screens.next(menu, ActivityGameType.class).get();
		modes.findViewById(R.id.ibBBEasy).performClick();
		ActivitySelectLevel levels = Screens.next(modes, ActivitySelectLevel.class).get();
		GridView grid = (GridView) levels.findViewById(R.id.asl_score_grid_view);
		// Position 0 is the first level. The level screen then starts the game, and Screens.game
		// builds it from that intent.
		grid.performItemClick(null, 0, 0);
		return Screens.game(shadowOf(levels).getNextStartedActivity());
	}

	@Test
	public void levelChosenOnTheGridPlaysAndItsBurstHitsTheNextBug() {
		ActivityGame game = firstEasyLevelFromTheGrid();

		// Easy level 1: a 1 at (0, 4) whose downward piece reaches the 2 at (2, 4).
		GameViewGroup view = ActivityGame.getGameView(game);
		// Before the touch, the bug at (2, 4) is at 2.
		assertEquals(2, grid(game)[2][4]);
		touch(view, 0, 4);
		// The view's loop is run so the burst from the popped 1 can travel down and lower (2, 4)
		// from 2 to 1.
		Screens.runLoop(view);

		assertEquals(0, grid(game)[0][4]);
		assertEquals(1, grid(game)[2][4]);
		// Posted UI updates run here. One piece hit at combo 1 scores 10 × 1 = 10.
		Screens.idle();
		assertEquals("10", text(game, R.id.agTVTouchLeft));
		assertEquals("1", text(game, R.id.agTVCombo));
		assertEquals("1", text(game, R.id.agTVLevel));
		assertEquals("10", text(game, R.id.agTVScore));
	}

	@Test
	public void touchLowersABugByOneAndIgnoresEmptyCells() {
		// The first argument is the number of touches the level allows; the array replaces the
		// easy level's grid.
		Screens.easyLevels(5, new int[][] { { 4, 0 }, { 2, 0 } });
		ActivityGame game = Screens.game(3000, 1);
		GameViewGroup view = ActivityGame.getGameView(game);

		// (0, 0) goes from 4 to 3 and (1, 0) from 2 to 1. The touch on the empty (0, 1) changes
		// nothing and is not counted, so 2 touches are used.
		touch(view, 0, 0);
		touch(view, 1, 0);
		touch(view, 0, 1);

		assertArrayEquals(new int[][] { { 3, 0 }, { 1, 0 } }, grid(game));
		assertEquals(2, GameViewGroup.getGameData(view).getNumberOfTouchUsed());
		// None of these touches brought a bug to 0, and the view's timer stays null.
		assertNull(GameViewGroup.getTimer(view));
	}

	@Test
	public void burstPiecesSetOffAChain() {
		Screens.easyLevels(5, new int[][] { { 1, 0, 1, 0, 2 } });
		ActivityGame game = Screens.game(3000, 1);
		GameViewGroup view = ActivityGame.getGameView(game);

		touch(view, 0, 0);
		Screens.runLoop(view);

		// The first burst squashes (0, 2), whose own burst lowers (0, 4); the combo counts both.
		assertArrayEquals(new int[][] { { 0, 0, 0, 0, 1 } }, grid(game));
		// Each piece hit scores 10 times the combo at that moment: 10 × 1 for the first and 10 × 2
		// for the second, 30 in all.
		assertEquals(2, GameViewGroup.getCombo(view));
		assertEquals(10 * 1 + 10 * 2, GameViewGroup.getGameData(view).getScore());
	}

	@Test
	public void piecesOfAWideCellReachTheSideAndLowerNeighboursAlike() {
		ActivityGame game = Screens.game(3000, 1);
		ImageView[] views = { new ImageView(game), new ImageView(game), new ImageView(game),
				new ImageView(game) };
		// Cells 60 wide and 40 high; the burst at (0, 0) has bugs right of it and below it.
		BubbleMover mover = new BubbleMover(30, 20, 360, 200, 10,
				GameResources.blastingBubbleBitmap, new Paint(), new int[][] { { 0, 1 }, { 1, 0 } },
				40, 60, 6, game, ActivityGame.getGameView(game), views, 0);
		// Keeps, for each side, the last frame in which advance reported a hit (any value other
		// than -1). A side that hit nothing in 20 frames stays 0.
		int[] frameOfHit = new int[4];
		for (int frame = 1; frame <= 20; frame++) {
			int[] hits = mover.advance();
			for (int side = 0; side < 4; side++) {
				frameOfHit[side] = hits[side] != -1 ? frame : frameOfHit[side];
			}
		}
		// Bottom, left, top, right: the pieces down and right cross their one cell alike.
		assertArrayEquals(new int[] { 6, 0, 0, 7 }, frameOfHit);
	}

	@Test
	public void closedGameIsNoLongerToldOfTouches() {
		Screens.easyLevels(5, new int[][] { { 2 } });
		// This game instance is destroyed before another one is touched.
		org.robolectric.android.controller.ActivityController<ActivityGame> closed =
				org.robolectric.Robolectric.buildActivity(ActivityGame.class,
						new Intent().putExtra("game_type", 3000).putExtra("game_level", 1)).setup();
		closed.pause().stop().destroy();
		String touchesShown = text(closed.get(), R.id.agTVTouchLeft);

		ActivityGame game = Screens.game(3000, 1);
		touch(ActivityGame.getGameView(game), 0, 0);
		Screens.idle();
		// The new game goes from 5 touches to 4. The destroyed one must still show the text it had
		// when it closed.
		assertEquals("4", text(game, R.id.agTVTouchLeft));
		assertEquals(touchesShown, text(closed.get(), R.id.agTVTouchLeft));
	}

	@Test
	public void emptiedGridWinsAndStoresScoreBonusAndProgress() {
		Screens.easyLevels(3, new int[][] { { 1 } });
		ActivityGame game = Screens.game(3000, 1);
		touch(ActivityGame.getGameView(game), 0, 0);
		Screens.runLoop(ActivityGame.getGameView(game));

		// Peeking leaves the request queued, so answerEndScreen can take it further down.
		Intent started = shadowOf(game).peekNextStartedActivityForResult().intent;
		assertTrue(started.getBooleanExtra("game_status", false));
		ActivityLose won = org.robolectric.Robolectric.buildActivity(ActivityLose.class, started)
				.setup().get();
		// Two touches left of three: a bonus of 50, the whole score.
		assertEquals("50", text(won, R.id.agoTVBonus));
		assertEquals("50", text(won, R.id.agoTVScore));
		assertEquals("1", text(won, R.id.agoTVCenter));
		assertEquals(50, ScoreStore.getInstance(game).getScore(1).getHighScore());
		// Level 1 is stored as the highest easy level played.
		assertEquals(1, game.getSharedPreferences("easy_game_preferences", 0)
				.getInt("easy_level_played_by_user", 0));
		// The same win ended again adds no second bonus.
		ActivityGame.getGameView(game).endLevel(true);
		assertEquals(50, ScoreStore.getInstance(game).getScore(1).getHighScore());

		// Next plays level 2.
		answerEndScreen(game, R.id.agoIBYes);
		// Next on the won screen (agoIBYes) loads level 2 in the same activity.
		assertEquals(2, ActivityGame.getGameData(game).getLevel());
	}

	/** Wins an easy level of one bug and answers Next on the won screen. */
	private static ActivityGame winOneBugLevelAndGoOn(int level) {
		// The caller picks the level, so the last-level test can reuse this with level 50.
		Screens.easyLevels(3, new int[][] { { 1 } });
		ActivityGame game = Screens.game(3000, level);
		touch(ActivityGame.getGameView(game), 0, 0);
		Screens.runLoop(ActivityGame.getGameView(game));
		answerEndScreen(game, R.id.agoIBYes);
		return game;
	}

	@Test
	public void replayedLevelShowsItsNumberAndNextStopsAtTheHighestUnlocked() {
		// Winning level 1 unlocks level 2. That game is closed before the grid path opens level 1
		// again.
		winOneBugLevelAndGoOn(1).finish();

		ActivityGame game = firstEasyLevelFromTheGrid();
		assertEquals("1", text(game, R.id.tv_actual_level_number));
		// Checking the box opens the level-option panel. Of the two Next clicks, the second leaves
		// the level at 2, the highest unlocked.
		ActivityGame.getUpDownCheckBox(game).setChecked(true);
		game.findViewById(R.id.btn_next_level).performClick();
		game.findViewById(R.id.btn_next_level).performClick();
		assertEquals(2, ActivityGame.getGameData(game).getLevel());
		assertEquals("2", text(game, R.id.tv_actual_level_number));
	}

	@Test
	public void lastTouchWithBugsLeftLosesAndRetryReplaysTheLevel() {
		// One touch is allowed on a single 2. The touch lowers it to 1 and uses the last touch, so
		// the level is lost.
		Screens.easyLevels(1, new int[][] { { 2 } });
		ActivityGame game = Screens.game(3000, 1);
		String levelShown = text(game, R.id.tv_actual_level_number);
		touch(ActivityGame.getGameView(game), 0, 0);

		Intent started = shadowOf(game).peekNextStartedActivityForResult().intent;
		assertFalse(started.getBooleanExtra("game_status", true));
		ActivityLose lost = org.robolectric.Robolectric.buildActivity(ActivityLose.class, started)
				.setup().get();
		// On a lost screen, the yes button reads Exit and the no button reads Retry; the spaces
		// are part of the labels.
		assertEquals(" Exit ", text(lost, R.id.agoTVYes));
		assertEquals(" Retry ", text(lost, R.id.agoTVNo));

		// Retry (agoIBNo) reloads level 1 with its bug back at 2, and the game stays open.
		answerEndScreen(game, R.id.agoIBNo);
		assertEquals(1, ActivityGame.getGameData(game).getLevel());
		assertEquals(2, ActivityGame.getGameData(game).getGameArr()[0][0]);
		assertEquals(levelShown, text(game, R.id.tv_actual_level_number));
		assertFalse(game.isFinishing());
	}

	@Test
	public void exitOnTheLostScreenClosesTheGame() {
		Screens.easyLevels(1, new int[][] { { 2 } });
		ActivityGame game = Screens.game(3000, 1);
		touch(ActivityGame.getGameView(game), 0, 0);
		// Exit is agoIBYes, the same button that is Next on a won screen.
		answerEndScreen(game, R.id.agoIBYes);
		assertTrue(game.isFinishing());
	}

	@Test
	public void wonLastLevelOfAModeClosesTheGameOnNext() {
		// Level 50 is the last easy level, so Next closes the game instead of starting another
		// level.
		assertTrue(winOneBugLevelAndGoOn(50).isFinishing());
	}

	private static void pause(ActivityGame game, int button) {
		game.findViewById(R.id.btn_pause).performClick();
		// 2100 is the request code the pause button uses when it starts ActivityPause.
		answer(game, 2100, ActivityPause.class, button);
	}

	@Test
	public void pauseScreenContinuesResetsAndLeaves() {
		Screens.easyLevels(5, new int[][] { { 3, 1, 2 } });
		ActivityGame game = Screens.game(3000, 1);
		// The touch pops the 1 at (0, 1). Its burst lowers (0, 0) from 3 to 2 and adds points.
		touch(ActivityGame.getGameView(game), 0, 1);
		Screens.runLoop(ActivityGame.getGameView(game));
		String score = String.valueOf(ActivityGame.getGameData(game).getScore());

		// Continue (apauseIBYes) keeps the grid, the 4 touches left out of 5 and the score.
		pause(game, R.id.apauseIBYes);
		assertEquals(2, grid(game)[0][0]);
		assertEquals("4", text(game, R.id.agTVTouchLeft));
		assertEquals(score, text(game, R.id.agTVScore));
		assertFalse("0".equals(score));

		// Reset replays the same level: its number and the highest unlocked level stay.
		pause(game, R.id.aresetTBReset);
		// After Reset, (0, 0) is back at its starting value of 3.
		assertEquals(3, ActivityGame.getGameData(game).getGameArr()[0][0]);
		assertEquals("1", text(game, R.id.tv_actual_level_number));
		assertEquals(1, PrefsHelper.getIntPref(game, "actual_game_type_level_key", 1));

		// apauseIBNo leaves the game.
		pause(game, R.id.apauseIBNo);
		assertTrue(game.isFinishing());
	}

	@Test
	public void levelOptionsMoveBetweenLevelsAndCloseOnTouch() {
		// 60 is stored as the highest level, so Next from level 50 is not held back.
		PrefsHelper.setIntPref(menu, "actual_game_type_level_key", 60);
		ActivityGame game = Screens.game(3000, 50);
		android.widget.CheckBox panel = ActivityGame.getUpDownCheckBox(game);
		panel.setChecked(true);

		// Past the last easy level the next mode starts at its first level.
		game.findViewById(R.id.btn_next_level).performClick();
		// The new game type, 6000, is also saved under game_type_key.
		assertEquals(6000, ActivityGame.getGameType(game));
		assertEquals(1, ActivityGame.getGameData(game).getLevel());
		assertEquals(6000, PrefsHelper.getIntPref(game, "game_type_key", 0));

		game.findViewById(R.id.btn_previous_level).performClick();
		assertEquals(3000, ActivityGame.getGameType(game));
		assertEquals(50, ActivityGame.getGameData(game).getLevel());
		// Scores go to the easy table again, which holds 50 levels.
		assertEquals(50, ScoreStore.getInstance(game).getAllScores().size());

		// Help opens the instructions screen.
		game.findViewById(R.id.btn_help).performClick();
		assertEquals(ActivityInstructions.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		// A touch on the game view closes the open panel once the posted work has run.
		ActivityGame.getGameView(game).onTouchEvent(android.view.MotionEvent.obtain(0, 0,
				android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		Screens.idle();
		assertFalse(panel.isChecked());
	}

	@Test
	public void firstBackWarnsAndTheWarningLapses() {
		ActivityGame game = Screens.game(3000, 1);
		game.onBackPressed();
		// The first press only shows a toast.
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(game.isFinishing());
		// Running the countdown directly ends the window for a second press, so the next press
		// counts as a first one and the game stays open.
		new mivevan.CountdownTask(game).run();
		game.onBackPressed();
		assertFalse(game.isFinishing());
	}
}
