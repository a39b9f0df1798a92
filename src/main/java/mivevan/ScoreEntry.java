/*
 * Holds one level's row from ScoreStore: level number, score and high score, all settable, with
 * toString printing the three values.
 */
package mivevan;

public class ScoreEntry {
	private int level, score, highScore;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getHighScore() {
		return highScore;
	}

	public void setHighScore(int highScore) {
		this.highScore = highScore;
	}

	@Override
	public String toString() {
		return "Score [level=" + level + ", score=" + score + ", highScore="
				+ highScore + "]";
	}
}
