/*
 * Shows a grid of levels for one difficulty, chosen by the "game_type" extra: 3000 easy (also the
 * default), 6000 medium, 9000 hard, 9999 expert. The count of played levels is read from that
 * difficulty's own preferences file and decides which grid positions get a lock icon. Scores come
 * from ScoreStore after it selects the table for the game type. onStart reloads the played count
 * and scrolls near it, and gaining focus redraws the lock icons of the visible cells. Listener
 * classes reach the activity's state through static getters, and the store is closed in onDestroy.
 */
package com.evrelin.in.bubblesquash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.in.bubblesqush.R;

import mivevan.GameResources;
import mivevan.LevelCache;
import mivevan.LevelItemClickListener;
import mivevan.LevelScrollListener;
import mivevan.LevelSet;
import mivevan.ScoreAdapter;
import mivevan.ScoreStore;

import java.util.List;

public class ActivitySelectLevel extends Activity {
	/**
	 * The raw list returned by getAllScores for the selected table, shared with the adapter and,
	 * through getLevels, with other classes.
	 */
	private List levels;
	private ScoreStore dataManager;
	private GridView levelGrid;
	private int gameType, unlockedLevel;
	private Intent intent;
	private TextView titleText;

	private LevelSet levelTypes;

	private int screenHeight;
	private int screenWidth;

	DisplayMetrics displayMetrics = new DisplayMetrics();

	/**
	 * Also sets the title, so titleText must be found first. An unknown game type leaves the title
	 * unchanged and returns 0.
	 */
	private int loadPlayedLevels(int gameType) {
		int playedLevel = 0;
		switch (gameType) {
		case 3000:
			titleText.setText("EASY");
			SharedPreferences savedLevelPreferencesEasy = getSharedPreferences(
					"easy_game_preferences", MODE_PRIVATE);
			playedLevel = savedLevelPreferencesEasy.getInt(
					"easy_level_played_by_user", 0);
			break;
		case 6000:
			titleText.setText("MEDIUM");
			SharedPreferences savedLevelPreferencesMedium = getSharedPreferences(
					"medium_game_preferences", MODE_PRIVATE);
			playedLevel = savedLevelPreferencesMedium.getInt(
					"medium_level_played_by_user", 0);
			break;
		case 9000:
			titleText.setText("HARD");
			SharedPreferences savedLevelPreferencesHard = getSharedPreferences(
					"hard_game_preferences", MODE_PRIVATE);
			playedLevel = savedLevelPreferencesHard.getInt(
					"hard_level_played_by_user", 0);
			break;
		case 9999:
			titleText.setText("EXPERT");
			SharedPreferences savedLevelPreferencesExpert = getSharedPreferences(
					"expert_game_preferences", MODE_PRIVATE);
			playedLevel = savedLevelPreferencesExpert.getInt(
					"expert_level_played_by_user", 0);
			break;
		default:
			break;
		}

		return playedLevel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_level);

		// Initialise level types
		initLevelTypes();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		titleText = (TextView) findViewById(R.id.tvLevels);
		titleText.setTypeface(GameResources.titleFont);

		intent = getIntent();
		gameType = intent.getIntExtra("game_type", 3000);

		// Read here for the adapter and read again in onStart, which runs right after onCreate and
		// on every return to this screen.
		unlockedLevel = loadPlayedLevels(gameType);

		dataManager = ScoreStore.getInstance(this);
		// Must come before getAllScores, so the scores come from the table for this game type.
		dataManager.selectTable(gameType);

		levelGrid = (GridView) findViewById(R.id.asl_score_grid_view);
		levels = dataManager.getAllScores();
		levelGrid.setAdapter(new ScoreAdapter(this, levels, unlockedLevel));

		levelGrid.setOnItemClickListener(new LevelItemClickListener(this));

		levelGrid.setOnScrollListener(new LevelScrollListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Null when onCreate never reached the store.
		if (dataManager != null) {
			dataManager.close();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The lock icons and the click listener read unlockedLevel, so it follows the saved progress.
		unlockedLevel = loadPlayedLevels(gameType);
		// Keeps up to three positions before the unlocked one in view: unlocked 7 selects 4, while
		// 1 gives -2 and clamps to 0.
		int first = unlockedLevel - 3;

		if (first < 0) {
			first = 0;
		}

		levelGrid.setSelection(first);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Refreshes only on gaining focus, when the cells are laid out, including after returning
		// from another window.
		if (hasFocus) {
			updateLockIcons();
		}
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
	}

	private void updateLockIcons() {
		int first = levelGrid.getFirstVisiblePosition();
		int last = levelGrid.getLastVisiblePosition();

		for (int x = first; x <= last; x++) {
			// getChildAt counts only visible children, so position x maps to child x minus first;
			// with first 6, position 8 reads child 2.
			View view = levelGrid.getChildAt(x - first);

			ImageView lockIcon = (ImageView) view
					.findViewById(R.id.ivlockScore);

			// For example, unlockedLevel 2 leaves positions 0 to 2 unlocked.
			boolean unlocked = x <= unlockedLevel;

			if (!unlocked) {
				lockIcon.setImageBitmap(GameResources.lockBitmap);
			} else {
				lockIcon.setImageBitmap(null);
			}
		}
	}

	/**
	 * Loads the level lists of all four difficulties.
	 */

	private void initLevelTypes() {
		levelTypes = new LevelSet();

		levelTypes.setEasyLevels(LevelCache.getLevels("easy"));
		levelTypes
				.setMediumLevels(LevelCache.getLevels("medium"));
		levelTypes.setHardLevels(LevelCache.getLevels("hard"));
		levelTypes
				.setExpertLevels(LevelCache.getLevels("expert"));
	}

	/**
	 * Static getters give the listener classes read access to private state.
	 */
	public static int getScreenHeight(ActivitySelectLevel activity) {
		return activity.screenHeight;
	}

	public static int getScreenWidth(ActivitySelectLevel activity) {
		return activity.screenWidth;
	}

	public static int getGameType(ActivitySelectLevel activity) {
		return activity.gameType;
	}

	public static List getLevels(ActivitySelectLevel activity) {
		return activity.levels;
	}

	public static int getUnlockedLevel(ActivitySelectLevel activity) {
		return activity.unlockedLevel;
	}

	public static void refreshLockIcons(ActivitySelectLevel activity) {
		activity.updateLockIcons();
	}

}
