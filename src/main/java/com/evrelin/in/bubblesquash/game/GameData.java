package com.evrelin.in.bubblesquash.game;

import java.io.Serializable;

/**
 * The state of the level being played: the grid, the touches given and used, the level number,
 * the score and the bonus of a won level.
 */
public class GameData implements Serializable {

	private static final long serialVersionUID = 1L;

	private int[][] gameArr;
	private int touchProvided;
	private int numberOfTouchUsed;
	private int level;
	private int score;
	private int bonus;

	public GameData(int[][] gameArr, int touchProvided, int level, int score) {
		this.gameArr = gameArr;
		this.touchProvided = touchProvided;
		this.level = level;
		this.score = score;
	}

	public int[][] getGameArr() {
		return gameArr;
	}

	public int getTouchProvided() {
		return touchProvided;
	}

	public int getNumberOfTouchUsed() {
		return numberOfTouchUsed;
	}

	public void incrementTouchUsed() {
		numberOfTouchUsed++;
	}

	public int getLevel() {
		return level;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getBonus() {
		return bonus;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}
}
