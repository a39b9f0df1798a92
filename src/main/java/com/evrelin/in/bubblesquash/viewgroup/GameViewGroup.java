/*
 * Runs the bubble-squashing grid on screen. setGameData turns a GameData grid of values 0–4 into
 * one ImageView per non-zero cell, plus four hidden spare views for each such cell. onMeasure
 * sizes the cells and onLayout centres them horizontally. A touch down on a cell spends one touch
 * and lowers that cell's value by one. When a value-1 cell reaches 0, a FadingBubble and a
 * BubbleMover are queued and a ViewRefreshTimerTask is scheduled every 35 ms. setGameData must run
 * before any measure, layout, touch or focus change, because those paths read gameData and
 * tileViews. endLevel stores scores and the reached level for each difficulty, then opens the
 * result activity.
 */
package com.evrelin.in.bubblesquash.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evrelin.in.bubblesquash.ActivityGame;
import com.evrelin.in.bubblesquash.ActivityLose;
import com.evrelin.in.bubblesquash.game.GameData;
import com.evrelin.in.bubblesqush.R;

import mivevan.BubbleMover;
import mivevan.FadingBubble;
import mivevan.GameResources;
import mivevan.GameUtils;
import mivevan.ListenerHub;
import mivevan.ScoreEntry;
import mivevan.ScoreStore;
import mivevan.ViewRefreshTimerTask;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class GameViewGroup extends ViewGroup {

	private GameData gameData;

	/** The view containing the cells */
	private ImageView[][] tileViews;

	/**
	 * Holds one row of four invisible spare views for each non-blank cell, in the order
	 * createViews met them; addCellViews hands one row to each new BubbleMover.
	 */
	private ImageView[][] extraViews;

	private Paint paint = new Paint();

	/** Number of non-blank cells in the grid */
	private int cellCount;

	/**
	 * Holds the BubbleMover instances. While the list is non-empty, resumeTimer restarts the
	 * refresh timer.
	 */
	private ArrayList squashers = new ArrayList();

	/**
	 * Holds one FadingBubble for each cleared cell; stopEffects walks this list.
	 */
	private ArrayList effects = new ArrayList();

	/**
	 * Points to the next extraViews row to hand out. After createViews it is 0, so rows are used
	 * in the order cells are cleared, not by grid position.
	 */
	private int viewIndex = 0;

	/** Width of a cell */
	private int cellWidth;

	/** Height of a cell */
	private int cellHeight;

	/** Number of columns */
	private int columnCount;

	/** Number of rows */
	private int rowCount;

	/** Size of a bug */
	private int cellSize = 0;

	/** Padding around the image */
	private int padding;

	/** Height of the screen */
	private int screenHeight;

	/** Width of the screen */
	private int screenWidth;

	/**
	 * A null timer means no refresh task is running; startTimer and stopTimer keep to that rule.
	 */
	private Timer timer;

	private boolean paused = false;

	DisplayMetrics metrics = new DisplayMetrics();

	/** Random number generator */
	Random random = new Random();

	/**
	 * Horizontal gap that centres the grid. onLayout sets it, and onTouchEvent subtracts it from
	 * the touch x.
	 */
	int offsetX = 0;

	/** Flag to indicate of the user has won and a new level has been started */
	private boolean nextLevelStarted = false;
	
	/**
	 * Reset to 0 by setGameData and set from outside through setCombo; it is passed to the
	 * listeners on each counted touch.
	 */
	private int combo;
	
	/**
	 * Also selects the preferences file: 3000, 6000, 9000 and 9999 are the only values with a
	 * saved level.
	 */
	private int difficulty;

	/** Various animations for the image views */
	private Animation jellyAnimOne;
	private Animation jellyAnimTwo;
	private Animation jellyAnimThree;
	private Animation jellyAnimFour;

	/**
	 * The context must be an Activity, because it is cast to read the default display's metrics.
	 */
	public GameViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Skipped in the layout editor, where GameUtils may not be usable.
		if (!isInEditMode()) {
			padding = (int) GameUtils.dpToPx(9, this.getContext());
		}

		((Activity) this.getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		// The four animations load the same resource and differ only in start offset (10, 20, 30
		// and 40 ms), so randomly chosen tiles do not wobble in step.
		jellyAnimOne = AnimationUtils.loadAnimation(this.getContext(),
				R.anim.jelly_vibration);
		jellyAnimOne.setStartOffset(10);

		jellyAnimTwo = AnimationUtils.loadAnimation(this.getContext(),
				R.anim.jelly_vibration);
		jellyAnimTwo.setStartOffset(20);

		jellyAnimThree = AnimationUtils.loadAnimation(this.getContext(),
				R.anim.jelly_vibration);
		jellyAnimThree.setStartOffset(30);

		jellyAnimFour = AnimationUtils.loadAnimation(this.getContext(),
				R.anim.jelly_vibration);
		jellyAnimFour.setStartOffset(40);
	}

	/**
	 * Reads the highest stored level from the preferences file for this difficulty. Any other
	 * difficulty value, or a missing key, gives 0.
	 */
	private int getSavedLevel(int difficulty) {

		int level = 0;
		ActivityGame game = (ActivityGame) getContext();

		switch (difficulty) {
		case 3000:
			level = game.getSharedPreferences("easy_game_preferences", Context.MODE_PRIVATE)
					.getInt("easy_level_played_by_user", 0);
			break;
		case 6000:
			level = game.getSharedPreferences("medium_game_preferences", Context.MODE_PRIVATE)
					.getInt("medium_level_played_by_user", 0);
			break;
		case 9000:
			level = game.getSharedPreferences("hard_game_preferences", Context.MODE_PRIVATE)
					.getInt("hard_level_played_by_user", 0);
			break;
		case 9999:
			level = game.getSharedPreferences("expert_game_preferences", Context.MODE_PRIVATE)
					.getInt("expert_level_played_by_user", 0);
			break;
		default:
			break;
		}
		return level;
	}

	/**
	 * Static accessors that take the instance let other classes reach private state.
	 */
	public static int getColumnCount(GameViewGroup v) {
		return v.columnCount;
	}

	/**
	 * Value 0 maps to null, which callers such as onLayout read as a blank cell; values outside
	 * 0–4 throw.
	 */
	private Bitmap getBitmap(int imageType) {

		Bitmap bitmap = null;

		switch (imageType) {
		case 0:
			break;
		case 1:
			bitmap = GameResources.blueBugBitmap;
			break;
		case 2:
			bitmap = GameResources.greenBugBitmap;
			break;
		case 3:
			bitmap = GameResources.redBugBitmap;
			break;
		case 4:
			bitmap = GameResources.yellowBugBitmap;
			break;
		default:
			throw new IllegalArgumentException(
					"Game View: getBitmap - invalid image type");
		}
		return bitmap;
	}

	/**
	 * Uses the same 0–4 mapping as getBitmap but returns the shared drawables that are set as tile
	 * backgrounds.
	 */
	private BitmapDrawable getTileDrawable(int imageType) {

		BitmapDrawable bd = null;

		switch (imageType) {
		case 0:
			break;
		case 1:
			bd = GameResources.blueBugDrawable;
			break;
		case 2:
			bd = GameResources.greenBugDrawable;
			break;
		case 3:
			bd = GameResources.redBugDrawable;
			break;
		case 4:
			bd = GameResources.yellowBugDrawable;
			break;
		default:
			throw new IllegalArgumentException(
					"Game View: getBitmap - invalid image type");
		}
		return bd;
	}

	public static GameData getGameData(GameViewGroup v) {
		return v.gameData;
	}

	public static ArrayList getSquashers(GameViewGroup v) {
		return v.squashers;
	}

	public static Timer getTimer(GameViewGroup v) {
		return v.timer;
	}

	/**
	 * Writes gameData's current level under the same file and key names that getSavedLevel reads.
	 */
	private void saveLevel(int difficulty) {
		ActivityGame game = (ActivityGame) getContext();
		SharedPreferences.Editor editor = null;

		switch (difficulty) {
		case 3000:
			editor = game
					.getSharedPreferences("easy_game_preferences", Context.MODE_PRIVATE)
					.edit();
			editor.putInt("easy_level_played_by_user", this.gameData.getLevel());
			break;
		case 6000:
			editor = game
					.getSharedPreferences("medium_game_preferences", Context.MODE_PRIVATE)
					.edit();
			editor.putInt("medium_level_played_by_user", this.gameData.getLevel());
			break;
		case 9000:
			editor = game
					.getSharedPreferences("hard_game_preferences", Context.MODE_PRIVATE)
					.edit();
			editor.putInt("hard_level_played_by_user", this.gameData.getLevel());
			break;
		case 9999:
			editor = game.getSharedPreferences(
					"expert_game_preferences", Context.MODE_PRIVATE).edit();
			editor.putInt("expert_level_played_by_user", this.gameData.getLevel());
			break;
		default:
			break;
		}
		editor.commit();
	}

	/**
	 * The indices are row then column; onTouchEvent passes (yBugPos, xBugPos). Each hit lowers the
	 * value by one. For example, 3 becomes 2 and the tile switches to the green drawable. Only the
	 * step from 1 to 0 starts the clear effects, and 0 does nothing.
	 */
	private void squashCell(int xPos, int yPos) {
		int[][] array = this.gameData.getGameArr();

		switch (array[xPos][yPos]) {
		case 0:
			break;
		case 1:
			playSound();
			array[xPos][yPos] = 0;
			addCellViews(xPos, yPos);
			break;
		case 2:
			playSound();
			array[xPos][yPos] = 1;
			tileViews[xPos][yPos].setBackgroundDrawable(this
					.getTileDrawable(array[xPos][yPos]));
			break;
		case 3:
			playSound();
			array[xPos][yPos] = 2;
			tileViews[xPos][yPos].setBackgroundDrawable(this
					.getTileDrawable(array[xPos][yPos]));
			break;
		case 4:
			playSound();
			array[xPos][yPos] = 3;
			tileViews[xPos][yPos].setBackgroundDrawable(this
					.getTileDrawable(array[xPos][yPos]));
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Picks one of the four preloaded animations at random; nextInt(4) only yields 0–3.
	 */
	private void startJellyAnimation(ImageView view) {
		switch (random.nextInt(4)) {
		case 0:
			view.startAnimation(jellyAnimOne);
			break;

		case 1:
			view.startAnimation(jellyAnimTwo);
			break;

		case 2:
			view.startAnimation(jellyAnimThree);
			break;

		case 3:
			view.startAnimation(jellyAnimFour);
			break;

		default:
			break;
		}
	}

	public static void refreshSquashers(GameViewGroup v) {
		v.updateSquashers();
	}

	public static void setCombo(GameViewGroup v, int combo) {
		v.combo = combo;
	}

	public static void squashCellOf(GameViewGroup v, int xPos, int yPos) {
		v.squashCell(xPos, yPos);
	}

	public static void setTimer(GameViewGroup v, Timer timer) {
		v.timer = timer;
	}

	public static boolean isNextLevelStarted(GameViewGroup v) {
		return v.nextLevelStarted;
	}

	public static int getCombo(GameViewGroup v) {
		return v.combo;
	}

	public static ArrayList getEffects(GameViewGroup v) {
		return v.effects;
	}
	
	/**
	 * Works out the cell centre in grid pixels, without offsetX, which is passed to BubbleMover
	 * separately. For example, with cellWidth 216 and column 2, xCoord = 432 + 108 = 540.
	 */
	private void addCellViews(int xPos, int yPos) {

		int symbolWidth = GameResources.blastingBubbleBitmap.getWidth();

		int xCoord = cellWidth * yPos + (cellWidth >> 1);
		int yCoord = cellHeight * xPos + (cellHeight >> 1);

		effects.add(new FadingBubble(xPos, yPos, cellWidth, cellHeight, paint,
				tileViews[xPos][yPos], this, getContext(),
				GameResources.blastBitmap));

		// Each cleared cell takes the next extraViews row and advances viewIndex.
		BubbleMover bm = new BubbleMover(xCoord, yCoord, getMeasuredWidth(),
				getMeasuredHeight(), symbolWidth,
				GameResources.blastingBubbleBitmap, paint, this.gameData
						.getGameArr(), this.cellHeight, this.cellWidth,
				this.padding, this.getContext(), this, extraViews[viewIndex++],
				offsetX);

		squashers.add(bm);
		// Asks for a new layout and ensures the refresh timer runs so the new mover and effect get
		// driven.
		requestLayout();
		startTimer();
	}

	public static void stopEffectsOf(GameViewGroup v) {
		v.stopEffects();
	}

	public static int getDifficulty(GameViewGroup v) {
		return v.difficulty;
	}
	
	/**
	 * The size is read once, so movers added during the loop are not visited this pass. Any
	 * exception from one mover is swallowed so the rest still lay out.
	 */
	private void updateSquashers() {
		int count = squashers.size();

		for (int i = 0; i < count; i++) {
			try {
				((BubbleMover) squashers.get(i)).layoutViews(getContext());
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Calls advance on each FadingBubble, swallowing per-item exceptions in the same way as
	 * updateSquashers.
	 */
	private void stopEffects() {
		int count = effects.size();

		for (int i = 0; i < count; i++) {
			try {
				((FadingBubble) effects.get(i)).advance();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Create the views containing the cells
	 */
	private void createViews() {

		// Assumes the grid has at least one row, since array[0] sets the column count.
		int[][] array;
		BitmapDrawable bd = null;

		array = this.gameData.getGameArr();

		viewIndex = 0;

		tileViews = new ImageView[array.length][array[0].length];
		// Sized for every grid position, but only the first cellCount rows are filled.
		extraViews = new ImageView[array.length * array[0].length][4];

		// First create the imageviews
		for (int i = 0; i < array.length; i++) {
			for (int j = 0; j < array[0].length; j++) {
				bd = this.getTileDrawable(array[i][j]);
				if (bd != null && array[i][j] != 0) {
					tileViews[i][j] = new ImageView(this.getContext());
					tileViews[i][j].setBackgroundDrawable(bd);
					addView(tileViews[i][j]);
					startJellyAnimation(tileViews[i][j]);
					for (int k = 0; k < 4; k++) {
						extraViews[viewIndex][k] = new ImageView(getContext());
						extraViews[viewIndex][k].setVisibility(View.INVISIBLE);
						addView(extraViews[viewIndex][k]);
					}
					viewIndex++;
				}
			}
		}
		// cellCount records how many non-blank cells got views. viewIndex goes back to 0 so clears
		// take rows from the start.
		cellCount = viewIndex;
		viewIndex = 0;
	}

	/**
	 * Compute the layout parameters for the layout of the views
	 */
	private void computeLayout() {

		// Example: measured 1080×1500 with 6 rows and 5 columns gives cellHeight 250 and cellWidth
		// 216. cellSize becomes min = 216, so cellHeight is 217 and cellWidth is 216. cellSize
		// then drops by a quarter to 162.
		int[][] array = this.gameData.getGameArr();

		rowCount = array.length;
		columnCount = array[0].length;

		// Determine the width and height available for the display
		// Calculate cellWidth and cellHeight by dividing the available
		// width and height by the number of columns and rows respectively
		cellHeight = getMeasuredHeight() / rowCount;
		cellWidth = getMeasuredWidth() / columnCount;

		// Find the minimum of cellWidth and cellHeight; this will determine the size
		// of the bug
		cellSize = cellWidth > cellHeight ? cellHeight : cellWidth;

		// For grid lines
		cellHeight = cellSize + 1;
		cellWidth = cellSize;

		// Shrinks the tile to three quarters of the cell; onLayout centres it using the leftover
		// space.
		cellSize -= cellSize >> 2;
	}

	/**
	 * Starts only when no timer exists; the first run is after 35 ms and then it repeats every 35
	 * ms.
	 */
	private void startTimer() {
		if (null == timer) {
			timer = new Timer();
			timer.schedule(new ViewRefreshTimerTask(this), 35, 35);
		}
	}

	private void playSound() {
		GameResources.soundManager.playBeep();
	}

	/**
	 * Cancelling then clearing the field lets startTimer make a fresh Timer later. The exception
	 * from a null timer is swallowed.
	 */
	public void stopTimer() {
		try {
			timer.cancel();
			timer = null;
		} catch (Exception e) {
		}
	}

	/**
	 * Both outcomes start ActivityLose with request code 3000 and attach gameData and the won
	 * flag. The losing path starts it on every call.
	 */
	public void endLevel(boolean won) {
		Intent intent = new Intent(getContext(), ActivityLose.class);
		ActivityGame game = (ActivityGame) getContext();
		ScoreStore data;
		ScoreEntry score;
		int currentLevel = 0;

		if (won) {
			GameResources.soundManager.playWinPopup();
			currentLevel = getSavedLevel(difficulty);
			data = ScoreStore.getInstance(game);
			score = data.getScore(this.gameData.getLevel());

			// Bonus is 25 points per unused touch. For example, 10 provided and 6 used gives 100.
			// It is recomputed on every call.
			this.gameData
					.setBonus((this.gameData.getTouchProvided() - this.gameData
							.getNumberOfTouchUsed()) * 25);
			// A second call for the same win keeps the score that already holds the bonus.
			if (!nextLevelStarted) {
				this.gameData.setScore(this.gameData.getScore() + this.gameData.getBonus());
			}

			// Only raises the stored high score, never lowers it; updateScore then saves both the
			// current score and the best one.
			if (score.getHighScore() < this.gameData.getScore()) {
				score.setHighScore(this.gameData.getScore());
			}

			ScoreStore.getInstance(game).updateScore(this.gameData.getLevel(),
					gameData.getScore(), score.getHighScore());

			// The saved level only moves forward, so replaying an earlier level keeps the higher
			// stored value.
			if (this.gameData.getLevel() > currentLevel) {
				saveLevel(difficulty);
			}

			intent.putExtra("game_status", won);
			intent.putExtra("game_data", this.gameData);

			// endLevel can be reached more than once for one win; the flag starts the won screen
			// only once until setGameData clears it.
			if (!nextLevelStarted) {
				System.out.println("start next game level called");
				game.startActivityForResult(intent, 3000);
				nextLevelStarted = true;
			}

		} else {
			GameResources.soundManager.playAww();
			intent.putExtra("game_status", won);
			intent.putExtra("game_data", this.gameData);
			game.startActivityForResult(intent, 3000);
		}
	}

	public void resumeTimer() {
		if (squashers.size() > 0) {
			startTimer();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (this.isInEditMode() || getWidth() <= 0 || getHeight() <= 0) {
			return;
		}

		// Example: width 1100 with 5 columns of 216 gives (1100 − 1080) >> 1 = 10 pixels on each
		// side.
		offsetX = (getWidth() - (cellWidth * this.gameData.getGameArr()[0].length)) >> 1;

		int startX = offsetX;
		int endX = startX + cellWidth;
		int startY = 0;
		int endY = cellHeight;

		// Insets that centre the shrunk tile in its cell. With the sizes above, both are 27.
		int wid = (cellWidth - cellSize) >> 1;
		int hei = (cellHeight - cellSize) >> 1;

		int[][] array = this.gameData.getGameArr();

		for (int i = 0; i < array.length; i++) {
			for (int j = 0; j < array[0].length; j++) {
				// A cleared cell maps to a null bitmap, so its view is not laid out again even
				// though tileViews keeps it.
				if (getBitmap(array[i][j]) != null && tileViews[i][j] != null) {
					tileViews[i][j].layout(startX + wid, startY + hei, endX
							- wid, endY - hei);
				}
				// Move the start and end positions to correct the next rectangle
				startX += cellWidth;
				endX = startX + cellWidth;
			}
			startX = offsetX;
			endX = startX + cellWidth;
			startY += cellHeight;
			endY = startY + cellHeight;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the spec sizes as given, whatever the mode. Children are never measured and get
		// their bounds directly in onLayout.
		int widthSize;

		widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(widthSize, heightSize);

		if (!isInEditMode()) {
			computeLayout();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The scoreboard is shown on every touch event, before any of the checks below.
		ActivityGame game = (ActivityGame) getContext();
		game.showScoreboard();

		// With no touches left, events are consumed and ignored.
		if (this.gameData.getTouchProvided()
				- this.gameData.getNumberOfTouchUsed() <= 0) {
			return true;
		}
		
		// Until the view has been measured with a size, the cell sizes are 0; the division below
		// needs them positive.
		if (cellHeight <= 0) {
			return true;
		}

		if (cellWidth <= 0) {
			return true;
		}

		int xBugPos;
		int yBugPos;
		int x = (int) event.getX() - offsetX;
		int y = (int) event.getY();

		// Integer division truncates toward zero, so x = −100 would still give column 0; that is
		// why x < 0 is tested separately. Example: x = 450 with cellWidth 216 gives column 2.
		yBugPos = y / cellHeight;
		xBugPos = x / cellWidth;

		// Ignore touches left of the grid as well as below or right of it
		if (x < 0 || (yBugPos >= rowCount) || (xBugPos >= columnCount)) {
			return true;
		}

		int[][] array = this.gameData.getGameArr();
		int check = array[yBugPos][xBugPos];

		// Only a press on a non-blank cell counts; moves, releases and presses on blanks spend
		// nothing.
		if (check != 0 && event.getAction() == MotionEvent.ACTION_DOWN) {
			this.gameData.incrementTouchUsed();
			ListenerHub.getInstance().notifyListeners(this.gameData.getTouchProvided(), this.combo, this.gameData.getLevel(), this.gameData.getScore(), this.gameData
					.getTouchProvided()
					- this.gameData.getNumberOfTouchUsed());

			// Read after the increment, so it is the number of touches still left.
			int lives = this.gameData.getTouchProvided()
					- this.gameData.getNumberOfTouchUsed();
			squashCell(yBugPos, xBugPos);
			// When the last touch cleared a value-1 cell, addCellViews has just started the timer,
			// so this branch does not end the level while a bubble is in flight.
			if (timer == null && lives <= 0 && check != 1) {
				endLevel(false);
			}
		}
		return true;
	}

	/**
	 * When focus returns, restarts the jelly animation on any tile view whose animation was
	 * dropped.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus) {
			int[][] array = this.gameData.getGameArr();

			for (int i = 0; i < array.length; i++) {
				for (int j = 0; j < array[0].length; j++) {
					if (tileViews[i][j] != null
							&& tileViews[i][j].getAnimation() == null) {
						this.startJellyAnimation(tileViews[i][j]);
					}
				}
			}
		}
		super.onWindowFocusChanged(hasWindowFocus);
	}

	/**
	 * Cancels and detaches each child's animation before the views are removed.
	 */
	@Override
	public void removeAllViews() {
		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			if (getChildAt(i).getAnimation() != null) {
				getChildAt(i).getAnimation().cancel();
				getChildAt(i).setAnimation(null);
			}
		}
		super.removeAllViews();
	}

	/**
	 * Old children are removed before createViews adds the new ones. Clearing nextLevelStarted
	 * lets endLevel add the bonus and open the won screen again for the new level.
	 */
	public void setGameData(GameData gameData, int difficulty) {
		this.gameData = gameData;
		this.combo = 0;

		removeAllViews();
		createViews();
		invalidate();

		this.difficulty = difficulty;
		this.paused = false;
		this.nextLevelStarted = false;
	}

	/**
	 * Clean up
	 */
	public void setGameNull() {
		// viewIndex advances once per grid position, not once per non-blank cell; rows past
		// cellCount are null and skipped. Tile views are only dropped from the array, while spare
		// views are also removed from the group.
		int[][] array = this.gameData.getGameArr();
		viewIndex = 0;

		for (int i = 0; i < array.length; i++) {
			for (int j = 0; j < array[0].length; j++) {
				if (tileViews[i][j] != null) {
					if (tileViews[i][j].getAnimation() != null) {
						tileViews[i][j].getAnimation().cancel();
					}
					tileViews[i][j].setAnimation(null);
					tileViews[i][j] = null;
				}
				for (int k = 0; k < 4; k++) {
					if (extraViews[viewIndex][k] != null) {
						if (extraViews[viewIndex][k].getAnimation() != null) {
							extraViews[viewIndex][k].getAnimation().cancel();
						}
						extraViews[viewIndex][k].setAnimation(null);
						this.removeView(extraViews[viewIndex][k]);
						extraViews[viewIndex][k] = null;
					}
				}
				viewIndex++;
			}
		}
	}
}
