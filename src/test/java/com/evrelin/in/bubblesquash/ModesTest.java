/*
 * Robolectric tests of the screens that follow the menu: the mode choice (ActivityGameType), its
 * level grid (ActivitySelectLevel), the exit screen, and the ScoreStore database behind the grid.
 * Before each test the menu's Play button is clicked, and the mode screen is built from the intent
 * that click recorded. Results are fed back by hand through the shadows' receiveResult, using
 * intents taken with peekNextStartedActivityForResult. That peek leaves the started intent in
 * place, so Screens.next can still take it afterwards. ScoreStore is reached through getInstance
 * and keeps its instance in a static field, which one test clears by reflection.
 */
package com.evrelin.in.bubblesquash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.in.bubblesqush.R;

import mivevan.GameResources;
import mivevan.ScoreStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ModesTest {

	private ActivityBubbleBlast menu;
	private ActivityGameType modes;
	/**
	 * The intent the menu started for the mode screen, kept so that the mode screen's result can
	 * be returned to the menu.
	 */
	private Intent modesStarted;

	@Before
	public void openModeScreen() {
		menu = Screens.menu();
		menu.findViewById(R.id.ibBBPlay).performClick();
		// Peeks rather than takes, so Screens.next below still finds the same intent.
		modesStarted = shadowOf(menu).peekNextStartedActivityForResult().intent;
		modes = Screens.next(menu, ActivityGameType.class).get();
	}

	@Test
	public void modeOpensItsLevelGrid() {
		modes.findViewById(R.id.ibBBHard).performClick();
		ShadowActivity.IntentForResult started = shadowOf(modes).peekNextStartedActivityForResult();
		// Hard starts the level grid for a result with code 9000, one of the score-table numbers
		// (3000, 6000, 9000, 9999) that the other tests use.
		assertEquals(9000, started.requestCode);
		ActivitySelectLevel levels = Screens.next(modes, ActivitySelectLevel.class).get();
		// The title shows the mode's name in capitals, and the grid lists the 75 hard levels.
		assertEquals("HARD", ((TextView) levels.findViewById(R.id.tvLevels)).getText().toString());
		assertEquals(75, ((GridView) levels.findViewById(R.id.asl_score_grid_view)).getCount());
	}

	/**
	 * Set by exitScreen to the intent the mode screen started for the exit screen, so that tests
	 * can deliver the exit screen's result to it.
	 */
	private Intent exitStarted;

	/** The exit screen, opened by back on the mode screen. */
	private ActivityExit exitScreen() {
		// Back does not simply close the mode screen: it must start the exit screen for a result
		// with code 1200, the same code the menu uses for the mode screen.
		modes.onBackPressed();
		ShadowActivity.IntentForResult started = shadowOf(modes).peekNextStartedActivityForResult();
		assertEquals(1200, started.requestCode);
		exitStarted = started.intent;
		return Screens.next(modes, ActivityExit.class).get();
	}

	@Test
	public void exitOnTheExitScreenClosesModeScreenAndMenu() {
		ActivityExit exit = exitScreen();
		exit.findViewById(R.id.aexitIBExit).performClick();
		// The exit button sets RESULT_OK; that result, delivered to the mode screen, must finish
		// it.
		assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
		shadowOf(modes).receiveResult(exitStarted, shadowOf(exit).getResultCode(),
				shadowOf(exit).getResultIntent());
		assertTrue(modes.isFinishing());
		// The menu gets the mode screen's result code with no data and is expected to finish as
		// well, closing the whole chain.
		shadowOf(menu).receiveResult(modesStarted, shadowOf(modes).getResultCode(), null);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void feedbackWritesAnEmailAndReviewOpensTheStorePage() {
		ActivityExit exit = exitScreen();
		exit.findViewById(R.id.aexitIBFeedback).performClick();
		Intent mail = shadowOf(exit).getNextStartedActivity();
		// Feedback starts an e-mail intent of type message/rfc822 addressed to one recipient.
		assertEquals("message/rfc822", mail.getType());
		assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
		exit.findViewById(R.id.aexitIBReview).performClick();
		assertEquals("market://details?id=com.evrelin.in.bubblesqush",
				shadowOf(exit).getNextStartedActivity().getDataString());
		// Neither feedback nor review closes the exit screen.
		assertFalse(exit.isFinishing());
	}

	@Test
	public void onlyExitStatusTwoClosesTheScreensThatHandle1200() {
		exitScreen();
		Intent stay = new Intent().putExtra("exit_status", 3);
		// Status 3 under RESULT_OK and a plain cancel both leave the mode screen open.
		shadowOf(modes).receiveResult(exitStarted, Activity.RESULT_OK, stay);
		shadowOf(modes).receiveResult(exitStarted, Activity.RESULT_CANCELED, null);
		assertFalse(modes.isFinishing());
		shadowOf(menu).receiveResult(modesStarted, Activity.RESULT_OK, stay);
		assertFalse(menu.isFinishing());
		// The menu stays open on status 3 and finishes only once exit_status is 2.
		shadowOf(menu).receiveResult(modesStarted, Activity.RESULT_OK,
				new Intent().putExtra("exit_status", 2));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void levelGridShowsScoresLocksLaterLevelsAndOpensOnlyOpenOnes() {
		ScoreStore store = ScoreStore.getInstance(menu);
		// Seeds table 3000 with score 80 and high score 120 for level 1, and marks level 1 as
		// played with commit(), which writes synchronously, so the grid opened next sees it and
		// treats level 2 as the next open level.
		store.selectTable(3000);
		store.updateScore(1, 80, 120);
		menu.getSharedPreferences("easy_game_preferences", 0).edit()
				.putInt("easy_level_played_by_user", 1).commit();
		modes.findViewById(R.id.ibBBEasy).performClick();
		ActivitySelectLevel levels = Screens.next(modes, ActivitySelectLevel.class).get();
		GridView grid = (GridView) levels.findViewById(R.id.asl_score_grid_view);
		// Lets the grid lay out its rows before getChildAt reads them.
		Screens.idle();

		View first = grid.getChildAt(0);
		assertEquals("120", ((TextView) first.findViewById(R.id.tvHighestscroe)).getText().toString());
		assertEquals("80", ((TextView) first.findViewById(R.id.tvYourScroe)).getText().toString());
		// Level 2 is the next to play; level 3 is greyed and locked.
		assertEquals("2", ((TextView) grid.getChildAt(1).findViewById(R.id.srvTTLevel)).getText().toString());
		View third = grid.getChildAt(2);
		// A locked row shows no level number, a LightGrey background and the shared lock bitmap,
		// while open row 2 shows no lock bitmap.
		assertEquals("", ((TextView) third.findViewById(R.id.srvTTLevel)).getText().toString());
		assertEquals(menu.getResources().getColor(R.color.LightGrey),
				((ColorDrawable) third.getBackground()).getColor());
		assertNull(lockOf(grid.getChildAt(1)));
		assertSame(GameResources.lockBitmap, lockOf(third));

		// Clicking the locked third row starts nothing. Clicking row 2 at position 1 starts the
		// game with game_level 2 and the easy game_type 3000, and the grid screen finishes.
		grid.performItemClick(third, 2, 2);
		assertNull(shadowOf(levels).getNextStartedActivity());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent game = shadowOf(levels).getNextStartedActivity();
		assertEquals(2, game.getIntExtra("game_level", 0));
		assertEquals(3000, game.getIntExtra("game_type", 0));
		assertTrue(levels.isFinishing());
	}

	/**
	 * Reads the bitmap behind a row's lock image. The image must hold a BitmapDrawable, because
	 * any other drawable fails the cast and a missing drawable throws on getBitmap.
	 */
	private static Bitmap lockOf(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.ivlockScore)).getDrawable())
				.getBitmap();
	}

	@Test
	public void scoreTablesOfAnOlderVersionAreReplacedOnUpgrade() throws Exception {
		// Dropping the cached ScoreStore forces the next getInstance to open the file again. A
		// database named scorestore is then written at version 4 with the four score tables.
		java.lang.reflect.Field instance = ScoreStore.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase
				.openOrCreateDatabase(menu.getDatabasePath("scorestore"), null);
		for (int mode : new int[] { 3000, 6000, 9000, 9999 }) {
			old.execSQL("CREATE TABLE scores" + mode + "(level INTEGER PRIMARY KEY,"
					+ "score NUMERIC,high_score NUMERIC)");
		}
		old.setVersion(4);
		old.close();

		// Opening the medium grid must still show its 75 levels, so opening the version-4 file
		// must not fail.
		modes.findViewById(R.id.ibBBMedium).performClick();
		ActivitySelectLevel levels = Screens.next(modes, ActivitySelectLevel.class).get();
		assertEquals(75, ((GridView) levels.findViewById(R.id.asl_score_grid_view)).getCount());
	}

	@Test
	public void scoresAreKeptPerModeTable() {
		ScoreStore store = ScoreStore.getInstance(menu);
		store.selectTable(6000);
		store.updateScore(4, 30, 30);
		store.selectTable(9000);
		// The level-4 score saved in table 6000 is not visible from table 9000, which reports -1
		// for a level it holds nothing for.
		assertEquals(-1, store.getScore(4).getScore());
		store.selectTable(6000);
		assertEquals(30, store.getScore(4).getScore());
	}
}
