/*
 * Turns stored level templates into playable GameLevel objects. createLevel picks a template array
 * by numeric game type, logs an analytics event at every 25th index, and builds a GameLevel from
 * the template's touch count and a new grid from transformGrid. With the no-argument constructor
 * the four arrays stay null until their setters run.
 */
package mivevan;

import com.flurry.android.FlurryAgent;
import com.evrelin.in.bubblesquash.game.GameLevel;

/**
 * Holds the level templates for the four difficulty sets, which createLevel picks between by
 * gameType.
 */
public class LevelSet {
	/**
	 * Each array is indexed from 0 by levelIndex; while one of them is null, createLevel throws
	 * NullPointerException for that game type.
	 */
	private GameLevel[] easyLevels, mediumLevels, hardLevels, expertLevels;

	public LevelSet() {
	}

	public LevelSet(GameLevel[] easyLevels, GameLevel[] mediumLevels,
			GameLevel[] hardLevels, GameLevel[] expertLevels) {
		this.easyLevels = easyLevels;
		this.mediumLevels = mediumLevels;
		this.hardLevels = hardLevels;
		this.expertLevels = expertLevels;
	}

	// Copies the grid as is when screenHeight and screenWidth differ, otherwise returns its
	// transpose.
	private static int[][] transformGrid(int[][] template, int screenHeight, int screenWidth) {
		int[][] grid = null;
		// Both branches allocate a new array, so the level never shares rows with the template;
		// the template needs at least one row, since template[0] is read, and every row is treated
		// as being as long as the first.
		if (screenWidth != screenHeight) {
			grid = new int[template.length][template[0].length];
			for (int x = 0; x < grid.length; x++) {
				for (int y = 0; y < grid[0].length; y++) {
					grid[x][y] = template[x][y];
				}
			}
		} else {
			// Example: a 2x3 template on a 480x480 screen gives a 3x2 grid, with grid[2][1] taken
			// from template[1][2].
			grid = new int[template[0].length][template.length];
			for (int y = 0; y < grid.length; y++) {
				for (int x = 0; x < grid[0].length; x++) {
					grid[y][x] = template[x][y];
				}
			}
		}
		return grid;
	}

	/**
	 * Builds a new level from the template at levelIndex in the set chosen by gameType: 3000, 6000,
	 * 9000 or 9999. Any other id returns null, and an index outside the array throws.
	 */
	public GameLevel createLevel(int gameType, int levelIndex, int screenHeight, int screenWidth) {
		GameLevel currentLevel = null;
		switch (gameType) {
		case 3000:
			// True for indices 0, 25, 50 and so on; the log runs before the array lookup, so an
			// out-of-range index that is a multiple of 25 still logs before throwing.
			if (levelIndex % 25 == 0) {
				FlurryAgent.logEvent("Easy Level: " + levelIndex);
			}
			currentLevel = new GameLevel(
					easyLevels[levelIndex].getTouchProvided(),
					transformGrid(easyLevels[levelIndex].getGameArr(), screenHeight,
							screenWidth));
			break;
		case 6000:
			if (levelIndex % 25 == 0) {
				FlurryAgent.logEvent("Medium Level: " + levelIndex);
			}
			currentLevel = new GameLevel(
					mediumLevels[levelIndex].getTouchProvided(),
					transformGrid(mediumLevels[levelIndex].getGameArr(), screenHeight,
							screenWidth));
			break;
		case 9000:
			if (levelIndex % 25 == 0) {
				FlurryAgent.logEvent("Hard Level: " + levelIndex);
			}
			currentLevel = new GameLevel(
					hardLevels[levelIndex].getTouchProvided(),
					transformGrid(hardLevels[levelIndex].getGameArr(), screenHeight,
							screenWidth));
			break;

		case 9999:
			if (levelIndex % 25 == 0) {
				FlurryAgent.logEvent("Expert Level: " + levelIndex);
			}
			currentLevel = new GameLevel(
					expertLevels[levelIndex].getTouchProvided(),
					transformGrid(expertLevels[levelIndex].getGameArr(), screenHeight,
							screenWidth));
			break;
		}
		return currentLevel;
	}

	public void setEasyLevels(GameLevel[] easyLevels) {
		this.easyLevels = easyLevels;
	}

	public GameLevel[] getEasyLevels() {
		return easyLevels;
	}

	public void setMediumLevels(GameLevel[] mediumLevels) {
		this.mediumLevels = mediumLevels;
	}

	public GameLevel[] getMediumLevels() {
		return mediumLevels;
	}

	public void setHardLevels(GameLevel[] hardLevels) {
		this.hardLevels = hardLevels;
	}

	public GameLevel[] getHardLevels() {
		return hardLevels;
	}

	public void setExpertLevels(GameLevel[] expertLevels) {
		this.expertLevels = expertLevels;
	}

	public GameLevel[] getExpertLevels() {
		return expertLevels;
	}
}
