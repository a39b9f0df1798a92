package com.evrelin.in.bubblesquash.game;

import java.io.Serializable;

/**
 * One level as stored in the levels file: its grid of bug strengths and the touches it gives.
 */
public class GameLevel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int touchProvided;
	private int[][] gameArr;

	public GameLevel(int touchProvided, int[][] gameArr) {
		this.touchProvided = touchProvided;
		this.gameArr = gameArr;
	}

	public int getTouchProvided() {
		return touchProvided;
	}

	public int[][] getGameArr() {
		return gameArr;
	}
}
