/*
 * Test helper that builds the app's activities with Robolectric the way the app links them: the
 * menu directly, later screens from the intent the previous screen recorded, and the game from an
 * intent carrying game_type and game_level. setup() takes each activity through create, start and
 * resume. The helper also swaps the cached easy levels for given grids, sends a touch to one cell
 * of the game view, and drives the game loop by hand.
 */
package com.evrelin.in.bubblesquash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.evrelin.in.bubblesquash.game.GameLevel;
import com.evrelin.in.bubblesquash.viewgroup.GameViewGroup;

import mivevan.LevelCache;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens the screens the way the app joins them, for the tests. */
final class Screens {

	static ActivityBubbleBlast menu() {
		return Robolectric.buildActivity(ActivityBubbleBlast.class).setup().get();
	}

	/** The screen that the activity started last, created and resumed from that intent. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// This takes the intent off the recorded list, so a second call for the same start gets
		// the next intent or null.
		Intent started = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, started).setup();
	}

	/** The easy levels replaced by these, each given its touches. */
	static void easyLevels(int touches, int[][]... grids) {
		// Always builds 50 levels, the easy count. Grid i serves level i, and the last grid serves
		// every later level, so easyLevels(5, a) gives all 50 levels grid a. With no grids the
		// index is -1 and this throws.
		GameLevel[] levels = new GameLevel[50];
		for (int i = 0; i < levels.length; i++) {
			// Each level gets its own copy of its grid, so a game that changes cells leaves the
			// caller's arrays and the other levels untouched.
			levels[i] = new GameLevel(touches, copy(grids[Math.min(i, grids.length - 1)]));
		}
		LevelCache.cacheLevels("easy", levels);
	}

	private static int[][] copy(int[][] grid) {
		int[][] c = new int[grid.length][];
		for (int i = 0; i < grid.length; i++) {
			c[i] = grid[i].clone();
		}
		return c;
	}

	static ActivityGame game(int type, int level) {
		return game(new Intent().putExtra("game_type", type).putExtra("game_level", level));
	}

	static ActivityGame game(Intent intent) {
		ActivityGame game = Robolectric.buildActivity(ActivityGame.class, intent).setup().get();
		idle();
		return game;
	}

	static void touch(GameViewGroup view, int row, int col) {
		int[][] grid = GameViewGroup.getGameData(view).getGameArr();
		// Cells are square, with side min(width/cols, height/rows), the grid is centred
		// horizontally, and each row advances cell + 1. For example, a 500-by-600 view with 5
		// columns and 6 rows gives cell 100 and offset 0, so row 2, column 3 is touched at (350,
		// 252).
		int cell = Math.min(view.getWidth() / grid[0].length, view.getHeight() / grid.length);
		int offsetX = (view.getWidth() - cell * grid[0].length) >> 1;
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				offsetX + col * cell + cell / 2, row * (cell + 1) + cell / 2, 0));
	}

	/** Runs the game's loop until its timer stops. */
	static void runLoop(GameViewGroup view) {
		// Caps the loop at 500 ticks, so a timer that never clears still ends the loop. Each tick
		// runs a new ViewRefreshTimerTask directly instead of waiting on a timer.
		for (int i = 0; i < 500 && GameViewGroup.getTimer(view) != null; i++) {
			new mivevan.ViewRefreshTimerTask(view).run();
		}
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
