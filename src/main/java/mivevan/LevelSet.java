package mivevan;

import com.flurry.android.FlurryAgent;
import com.evrelin.in.bubblesquash.game.GameLevel;

/**
 * Holds the level templates for the four difficulty sets, which createLevel picks between by
 * levelId.
 */
public class LevelSet {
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

	// Copies the grid as is when prev and next differ, otherwise returns its transpose.
	private static int[][] transformGrid(int[][] firstul, int prev, int next) {
		// Always returns a fresh array, so the stored level's grid is never altered. At least one
		// row must exist, and all rows are assumed to have equal length.
		int[][] newul = null;
		if (next != prev) {
			newul = new int[firstul.length][firstul[0].length];
			for (int x = 0; x < newul.length; x++) {
				for (int y = 0; y < newul[0].length; y++) {
					newul[x][y] = firstul[x][y];
				}
			}
		} else {
			// Transposing swaps the sizes: a grid of 3 rows and 5 columns becomes 5 rows of 3.
			newul = new int[firstul[0].length][firstul.length];
			for (int y = 0; y < newul.length; y++) {
				for (int x = 0; x < newul[0].length; x++) {
					newul[y][x] = firstul[x][y];
				}
			}
		}
		return newul;
	}

	/**
	 * Builds a new level from the template at levelIndex in the set chosen by levelId: 3000, 6000,
	 * 9000 or 9999. Any other id returns null, and an index outside the array throws.
	 */
	public GameLevel createLevel(int levelId, int levelIndex, int prev, int next) {
		GameLevel currentLevel = null;
		switch (levelId) {
		case 3000:
			// Logs an analytics event only for indexes 0, 25, 50 and so on.
			if (levelIndex % 25 == 0) {
				FlurryAgent.logEvent("Easy Level: " + levelIndex);
			}
			currentLevel = new GameLevel(
					easyLevels[levelIndex].getTouchProvided(),
					transformGrid(easyLevels[levelIndex].getGameArr(), prev,
							next));
			break;
		case 6000:
			if (levelIndex % 25 == 0) {
				FlurryAgent.logEvent("Medium Level: " + levelIndex);
			}
			currentLevel = new GameLevel(
					mediumLevels[levelIndex].getTouchProvided(),
					transformGrid(mediumLevels[levelIndex].getGameArr(), prev,
							next));
			break;
		case 9000:
			if (levelIndex % 25 == 0) {
				FlurryAgent.logEvent("Hard Level: " + levelIndex);
			}
			currentLevel = new GameLevel(
					hardLevels[levelIndex].getTouchProvided(),
					transformGrid(hardLevels[levelIndex].getGameArr(), prev,
							next));
			break;

		case 9999:
			if (levelIndex % 25 == 0) {
				FlurryAgent.logEvent("Expert Level: " + levelIndex);
			}
			currentLevel = new GameLevel(
					expertLevels[levelIndex].getTouchProvided(),
					transformGrid(expertLevels[levelIndex].getGameArr(), prev,
							next));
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
