/*
 * Runs one play session of the bubble game. It builds a level from the level set for the current
 * game type and the screen size, wraps it in GameData and hands it to the game view. It then keeps
 * the scoreboard, the level counters and the saved preferences in step as levels are won,
 * restarted or stepped through. Every level change goes through startLevel, which counts plays,
 * may show an interstitial, records the highest unlocked level and schedules showGame.
 * advanceLevel and the previous-level button move across game types in the order 3000, 6000, 9000,
 * 9999, and results for requests 3000 and 2100 come back through onActivityResult.
 */
package com.evrelin.in.bubblesquash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.evrelin.in.bubblesquash.game.GameData;
import com.evrelin.in.bubblesquash.game.GameLevel;
import com.evrelin.in.bubblesquash.viewgroup.GameViewGroup;
import com.evrelin.in.bubblesqush.R;

import mivevan.CountdownTask;
import mivevan.GameResources;
import mivevan.StoreLinks;
import mivevan.AdConfig;
import mivevan.LevelSet;
import mivevan.ScoreStore;
import mivevan.ScoreboardUpdater;
import mivevan.ScoreboardOpener;
import mivevan.LevelStarter;
import mivevan.BubbleListener;
import mivevan.ListenerHub;
import mivevan.Analytics;
import mivevan.PlayGamesHelper;
import mivevan.AdManager;
import mivevan.PrefsHelper;
import mivevan.LevelCache;
import mivevan.DensityScaler;

import java.util.Timer;

/**
 * Listens to its own buttons and the options check box, and to bubble moves once onCreate
 * registers it with ListenerHub; the three animation callbacks are empty.
 */
public class ActivityGame extends Activity implements View.OnClickListener,
		Animation.AnimationListener, CompoundButton.OnCheckedChangeListener,
		BubbleListener {

	private Button btnPrevious;
	private Button btnNext;
	private Button btnHelp;
	private Button btnLeaderboard;

	private TextView tvCombo;
	private TextView tvComboText;
	private TextView tvLevel;
	private TextView tvLevelText;
	private TextView tvScore;
	private TextView tvScoreText;
	private TextView tvTouch;
	private TextView tvTouchLeft;
	private TextView tvTouchLeftText;
	private TextView tvActualLevel;
	private TextView tvUpcomingLevel;

	private GameViewGroup gameView;
	private CheckBox cbUpDown;

	private RelativeLayout layoutAdv;
	private LinearLayout layoutLevelOptions;
	private LinearLayout layoutScoreboard;
	private LinearLayout layoutTouch;
	private LinearLayout layoutGame;

	private Animation fadeInAnim;
	private Animation fadeOutAnim;

	private Animation scaleFadeAnim;

	private Animation slideDownAnim;
	private Animation slideUpAnim;

	private Animation scaleFadeScoreAnim;
	private Animation translateAnim;
	private Animation slideInTopFadeOutAnim;
	private Animation slideInDownSlideOutAnim;

	private GameData gameData;

	/**
	 * Filled once by initLevelSource in onCreate, before the first loadLevel; every level is
	 * created from it.
	 */
	private LevelSet levelSource;

	/**
	 * Game type code. advanceLevel moves it forward through 3000, 6000, 9000 and 9999, and the
	 * previous button moves it back; getLevelsPerType gives any other code zero levels.
	 */
	private int gameType = 0;
	/**
	 * True only while restartLevel drives startLevel, so the level banner is not re-animated and
	 * only the touch panel and game view fade.
	 */
	private boolean restarting;

	private int textSizeBig = 0;
	DisplayMetrics metrics = new DisplayMetrics();
	private int textSizeSmall = 0;

	private int screenHeight;
	private int screenWidth;

	private int maxLevelUnlocked = 1;
	/**
	 * A running count across all game types, not the level within the type. startLevel raises it
	 * before anything else, so callers that replay or step back lower it first: restartLevel by
	 * one, the previous button by two.
	 */
	private int levelBeingPlayed = 1;
	/**
	 * Static, so every instance shares it; onCreate resets it to 1 and startLevel adds one for
	 * each level started.
	 */
	private static int levelsStarted;

	/**
	 * The second back press exits; the first schedules a CountdownTask, and setBackPressCount lets
	 * outside code change the count.
	 */
	private int backPressCount = 0;

	/**
	 * Level count per type: 3000 has 50, 6000 and 9000 keep the default 75, 9999 has 100, and any
	 * other code 0. Example: at level 50 of type 3000, advanceLevel sees 50 >= 50 and switches to
	 * type 6000.
	 */
	private int getLevelsPerType(int gameType) {
		int levelCount = 75;

		switch (gameType) {

		case 3000:
			levelCount = 50;
			break;
		case 6000:
		case 9000:
			break;
		case 9999:
			levelCount = 100;
			break;
		default:
			levelCount = 0;
			break;

		}

		return levelCount;
	}

	/**
	 * Level indexes are zero-based here, so callers pass level - 1; the screen size comes from the
	 * metrics read in onCreate.
	 */
	private GameLevel loadLevel(int level, int gameType) {

		return levelSource.createLevel(gameType, level, screenHeight,
				screenWidth);

	}

	private void startLevel(int level) {

		Analytics.getInstance(this).sendEvent(Analytics.ACTION_NEW_GAME);
		System.out.println("GameType: " + gameType + " Level: " + level);
		int totalPlayed = PrefsHelper.getIntPref(this, "total_played", 0);

		// Every fifth play after the tenth shows an interstitial before the count is raised. With
		// 15 stored plays it shows and 16 is saved; at exactly 10 nothing shows, because the test
		// is > 10.
		if (totalPlayed > 10 && totalPlayed % 5 == 0) {

			AdManager.getInstance(this).showInterstitial(this, false);
		}
		totalPlayed++;
		PrefsHelper.setIntPref(this, "total_played", totalPlayed);

		// Because the count is raised before the check, a new highest count lifts maxLevelUnlocked
		// by exactly one, saves it with the started level and submits it as a score.
		levelBeingPlayed++;

		if (levelBeingPlayed > maxLevelUnlocked) {
			maxLevelUnlocked++;
			// highest level unlocked by the player
			PrefsHelper.setIntPref(this, "actual_game_type_level_key",
					maxLevelUnlocked);
			// level of the current game type being started
			PrefsHelper.setIntPref(this, "current_game_type_level_key", level);
			PlayGamesHelper.getInstance(this).submitScore(maxLevelUnlocked);
		}

		tvActualLevel.setText(String.valueOf(levelBeingPlayed));
		gameView.setGameNull();

		// The board is built from the one-based level minus one, matching loadLevel's zero-based
		// indexing.
		GameLevel gameLevel = loadLevel(level - 1, gameType);

		gameData = new GameData(gameLevel.getGameArr(),
				gameLevel.getTouchProvided(), level, 0);

		// A fresh level re-runs the banner animation, fades both the game and touch layouts and
		// clears the game view's children. Past a count of 25 the scoreboard is right-aligned and
		// the touches-left label hidden, as onCreate also does.
		if (!restarting) {

			if (levelBeingPlayed > 25) {
				layoutScoreboard.setGravity(Gravity.RIGHT);
				tvTouchLeftText.setVisibility(View.GONE);
			}

			tvActualLevel.startAnimation(scaleFadeAnim);

			layoutGame.startAnimation(fadeOutAnim);
			layoutTouch.startAnimation(fadeOutAnim);

			gameView.removeAllViews();

		} else {

			layoutTouch.startAnimation(fadeOutAnim);
			gameView.startAnimation(fadeOutAnim);

		}

		// The board appears after the one-second LevelStarter delay in showGame, which matches the
		// 1000 ms fade-out set in onCreate.
		showGame(gameData);
		levelsStarted++;

	}

	/**
	 * Loads the four named groups from LevelCache into a new LevelSet.
	 */
	private void initLevelSource() {
		levelSource = new LevelSet();
		levelSource.setEasyLevels(LevelCache.getLevels("easy"));
		levelSource.setMediumLevels(LevelCache.getLevels("medium"));
		levelSource.setHardLevels(LevelCache.getLevels("hard"));
		levelSource.setExpertLevels(LevelCache.getLevels("expert"));
	}

	/**
	 * Starts the next level. At the last level of a type it saves the next type under
	 * game_type_key, switches the score table and starts level 1 there; after the last level of
	 * 9999 the activity finishes. Example: type 6000 at level 75 becomes type 9000 at level 1.
	 * Unknown types do nothing.
	 */
	public void advanceLevel() {

		restarting = false;

		switch (gameType) {

		case 3000: {

			if (gameData.getLevel() >= getLevelsPerType(gameType)) {

				PrefsHelper.setIntPref(this, "game_type_key", 6000);
				gameType = 6000;

				ScoreStore.getInstance(this).selectTable(gameType);
				startLevel(1);

			} else {
				startLevel(gameData.getLevel() + 1);
			}

			break;
		}
		case 6000: {

			if (gameData.getLevel() >= getLevelsPerType(gameType)) {

				PrefsHelper.setIntPref(this, "game_type_key", 9000);

				gameType = 9000;
				ScoreStore.getInstance(this).selectTable(gameType);
				startLevel(1);

			} else {
				startLevel(gameData.getLevel() + 1);
			}

			break;
		}
		case 9000: {

			if (gameData.getLevel() >= getLevelsPerType(gameType)) {

				PrefsHelper.setIntPref(this, "game_type_key", 9999);

				gameType = 9999;
				ScoreStore.getInstance(this).selectTable(gameType);
				startLevel(1);

			} else {
				startLevel(gameData.getLevel() + 1);
			}

			break;
		}
		case 9999: {

			if (gameData.getLevel() >= getLevelsPerType(gameType)) {

				super.finish();

			} else {
				startLevel(gameData.getLevel() + 1);
			}

			break;
		}

		default:
			break;
		}

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onBackPressed() {

		// The first press only shows a toast and schedules a CountdownTask after 2000 ms. A press
		// that lifts the count above 1 sends Exit and shows an interstitial with the true flag.
		backPressCount++;

		if (backPressCount > 1) {

			Analytics.getInstance(this).sendEvent("Exit");
			AdManager.getInstance(this).showInterstitial(this, true);

		} else {
			Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT)
					.show();
			new Timer().schedule(new CountdownTask(this), 2000L);
		}

	}

	@Override
	public void onBubbleMoved(int touchesProvided, int combo, int level, int score,
			int touchesLeft) {

		// The values go to a ScoreboardUpdater run through runOnUiThread, because views may only
		// be changed on the UI thread.
		runOnUiThread(new ScoreboardUpdater(this, touchesProvided, combo, level, score,
				touchesLeft));

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Checking opens the options panel, makes its four buttons clickable and hides the box.
		// Unchecking does the reverse, so the buttons cannot react while the panel is hidden.
		if (isChecked) {

			btnHelp.setClickable(true);
			btnLeaderboard.setClickable(true);
			btnPrevious.setClickable(true);
			btnNext.setClickable(true);

			layoutLevelOptions.setVisibility(View.VISIBLE);
			layoutLevelOptions.startAnimation(slideUpAnim);
			cbUpDown.setVisibility(View.GONE);

		} else {

			btnHelp.setClickable(false);
			btnLeaderboard.setClickable(false);
			btnPrevious.setClickable(false);
			btnNext.setClickable(false);

			layoutLevelOptions.startAnimation(slideDownAnim);
			layoutLevelOptions.setVisibility(View.GONE);
			cbUpDown.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_previous_level: {

			// levelBeingPlayed drops by two so that startLevel's increment leaves it one lower. At
			// level 1 of types 6000, 9000 and 9999 play steps back to the last level of the
			// previous type, for example 6000 level 1 to 3000 level 50. Type 3000 never goes below
			// level 1.
			if (levelBeingPlayed > 1) {

				restarting = false;
				System.out.println("level being played: " + levelBeingPlayed);
				levelBeingPlayed = levelBeingPlayed - 2;
				System.out.println("level being played: " + levelBeingPlayed);

				switch (gameType) {

				case 3000: {

					if (gameData.getLevel() > 1) {
						startLevel(gameData.getLevel() - 1);
					}

					break;
				}

				case 6000: {

					if (gameData.getLevel() <= 1) {

						gameType = 3000;
						ScoreStore.getInstance(this).selectTable(gameType);
						startLevel(getLevelsPerType(gameType));

					} else {
						startLevel(gameData.getLevel() - 1);
					}

					break;
				}

				case 9000: {

					if (gameData.getLevel() <= 1) {

						gameType = 6000;
						ScoreStore.getInstance(this).selectTable(gameType);
						startLevel(getLevelsPerType(gameType));

					} else {
						startLevel(gameData.getLevel() - 1);
					}

					break;
				}

				case 9999: {

					if (gameData.getLevel() <= 1) {

						gameType = 9000;
						ScoreStore.getInstance(this).selectTable(gameType);
						startLevel(getLevelsPerType(gameType));

					} else {
						startLevel(gameData.getLevel() - 1);
					}

					break;
				}

				}
			}

			break;
		}
		case R.id.btn_next_level: {
			// Next is only allowed while the running count is below the highest unlocked count;
			// advanceLevel handles moving into the next type.
			if (levelBeingPlayed < maxLevelUnlocked) {

				restarting = false;
				advanceLevel();

			}
			break;
		}
		case R.id.scoreboard: {

			showScoreboard();
			break;
		}
		case R.id.btn_leaderboard: {
			startActivity(new Intent(this, ActivityScoreAndAchievement.class));
			break;
		}
		case R.id.btn_help: {

			startActivity(new Intent(this, ActivityInstructions.class));
			break;
		}
		case R.id.btn_pause: {

			// The game stands still while the pause screen is open; its answer comes as 2100.
			gameView.stopTimer();
			startActivityForResult(new Intent(this, ActivityPause.class)
					.putExtra("game_data", gameData), 2100);
			break;
		}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// Every result is offered to PlayGamesHelper first, then requests 3000 and 2100 are
		// handled below.
		PlayGamesHelper.getInstance(this).handleActivityResult(requestCode,
				resultCode, data);

		// result of the game over screen
		if (requestCode == 3000) {

			if (resultCode == RESULT_OK) {
				// A game_status of 1 starts the next level, or finishes at the type's last level;
				// 2 restarts; 3 closes the activity. 3 is also the value when the extra is
				// missing, and a result other than RESULT_OK finishes as well.
				int code = data.getIntExtra("game_status", 3);

				int nextlevel = 1;
				switch (code) {

				case 1: {

					nextlevel = gameData.getLevel() + 1;

					if (gameData.getLevel() == getLevelsPerType(gameType)) {
						finish();
						return;

					}

					startLevel(nextlevel);
					break;
				}
				case 2:
					restartLevel();

					break;
				case 3:
					super.finish();
					break;
				default:
					break;

				}

			} else {
				finish();
			}
		}

		// result of the pause screen
		if (requestCode == 2100) {

			int pressedPauseStatus = 3;

			if (resultCode == RESULT_OK) {

				// A pause_status of 2 resumes with the GameData the pause screen sends back, with
				// touches left shown as provided minus used. 4 restarts unless this is the type's
				// last level, and 3 or a missing extra closes. Cancelling the pause screen only
				// resumes the timer.
				pressedPauseStatus = data.getIntExtra("pause_status", 3);

				switch (pressedPauseStatus) {

				case 2: {

					gameView.setGameNull();

					gameData = (GameData) data
							.getSerializableExtra("game_data");

					System.out.println("GameLevel gameActivity :"
							+ gameData.getLevel());

					updateScoreboard(gameData.getTouchProvided(), 0,
							gameData.getLevel(), gameData.getScore(),
							gameData.getTouchProvided()
									- gameData.getNumberOfTouchUsed());

					gameView.setGameData(gameData, gameType);
					gameView.resumeTimer();

					break;
				}
				case 4: {

					if (gameData.getLevel() == getLevelsPerType(gameType)) {
						finish();
						break;
					}

					restartLevel();

					break;
				}
				case 3:

					super.finish();
					break;

				default:

					break;

				}

			} else {

				gameView.resumeTimer();

			}

		}

	}

	/**
	 * Stops the game view timer whenever this activity's own finish is called.
	 */
	@Override
	public void finish() {
		super.finish();
		gameView.stopTimer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Order matters: the level set and screen size must be ready before loadLevel, and the
		// views must be found before updateScoreboard and setGameData use them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		Analytics.getInstance(this).sendEvent("Play");

		initLevelSource();

		// the screen size determines the size of the game

		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		// set the animation objects
		translateAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.animation_translate);

		scaleFadeAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.scale_and_fade);

		slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);

		slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);

		scaleFadeScoreAnim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.scale_fade_score);

		slideInDownSlideOutAnim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_in_down_slide_out_down);

		slideInTopFadeOutAnim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_in_top_fade_out);

		fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);

		// The 1000 ms fade-out matches the one-second delay in showGame.
		fadeOutAnim.setDuration(1000);
		fadeInAnim.setDuration(1500);
		slideDownAnim.setDuration(200);
		slideUpAnim.setDuration(200);

		// The type chosen on the level grid comes first; without it, the saved type, and without a
		// saved type, play starts with type 3000.
		gameType = getIntent().getIntExtra("game_type",
				PrefsHelper.getIntPref(this, "game_type_key", 3000));

		// Registers for bubble moves; onDestroy removes this registration.
		ListenerHub.getInstance().addListener(this);

		gameView = (GameViewGroup) findViewById(R.id.gameview);
		tvScore = (TextView) findViewById(R.id.agTVScore);
		tvActualLevel = (TextView) findViewById(R.id.tv_actual_level_number);
		tvUpcomingLevel = (TextView) findViewById(R.id.tv_upcoming_level_number);

		tvScoreText = (TextView) findViewById(R.id.agTVScoreText);
		tvScoreText.setTextSize(textSizeBig);
		tvScore.setTextSize(textSizeBig);

		tvTouch = (TextView) findViewById(R.id.agTVTouch);
		tvTouch.setTextSize(textSizeBig);

		tvCombo = (TextView) findViewById(R.id.agTVCombo);
		tvComboText = (TextView) findViewById(R.id.agTVComboText);
		tvCombo.setTextSize(textSizeBig);

		tvLevel = (TextView) findViewById(R.id.agTVLevel);
		tvLevelText = (TextView) findViewById(R.id.agTVLevelText);
		tvLevelText.setTextSize(textSizeBig);
		tvLevel.setTextSize(textSizeBig);

		tvTouchLeft = (TextView) findViewById(R.id.agTVTouchLeft);
		tvTouchLeftText = (TextView) findViewById(R.id.agTVTouchLeftText);

		cbUpDown = (CheckBox) findViewById(R.id.cb_up_down);

		cbUpDown.setOnCheckedChangeListener(this);

		layoutLevelOptions = (LinearLayout) findViewById(R.id.ll_level_options);
		layoutTouch = (LinearLayout) findViewById(R.id.ll_touch);
		layoutScoreboard = (LinearLayout) findViewById(R.id.scoreboard);
		layoutGame = (LinearLayout) findViewById(R.id.llGame);

		layoutLevelOptions.setVisibility(View.GONE);
		layoutScoreboard.setOnClickListener(this);

		tvTouchLeftText.setTextSize(textSizeBig);
		tvTouchLeft.setTextSize(textSizeBig);

		// set the button objects
		btnPrevious = (Button) findViewById(R.id.btn_previous_level);
		btnNext = (Button) findViewById(R.id.btn_next_level);
		btnHelp = (Button) findViewById(R.id.btn_help);

		// set onClickListener
		btnPrevious.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnHelp.setOnClickListener(this);

		btnLeaderboard = (Button) findViewById(R.id.btn_leaderboard);
		btnLeaderboard.setOnClickListener(this);
		findViewById(R.id.btn_pause).setOnClickListener(this);

		// set text sizes depending on the screen shape, scaled for density
		int size;
		// Example: a 1080×1920 screen scales from 22, 18 and 40; only an exactly square display
		// uses 14, 10 and 18.
		if (screenHeight != screenWidth) {

			textSizeBig = DensityScaler.scaleForDensity(22,
					getApplicationContext());
			textSizeSmall = DensityScaler.scaleForDensity(18,
					getApplicationContext());
			size = DensityScaler.scaleForDensity(40,
					getApplicationContext());

		} else {

			textSizeBig = DensityScaler.scaleForDensity(14,
					getApplicationContext());
			textSizeSmall = DensityScaler.scaleForDensity(10,
					getApplicationContext());
			size = DensityScaler.scaleForDensity(18,
					getApplicationContext());

		}

		// ///////////////////////////////
		// setting fonts

		tvScore.setTypeface(GameResources.menuFont);

		tvScoreText.setTypeface(GameResources.textFont);

		tvScore.setTextSize(textSizeSmall);
		tvScoreText.setTextSize(textSizeSmall);

		tvTouch.setTypeface(GameResources.boldFont);

		tvTouch.setTextSize(textSizeSmall);

		tvCombo.setTypeface(GameResources.menuFont);
		tvComboText.setTypeface(GameResources.textFont);

		tvCombo.setTextSize(textSizeSmall);
		tvComboText.setTextSize(textSizeSmall);

		tvLevel.setTypeface(GameResources.menuFont);
		tvLevelText.setTypeface(GameResources.textFont);

		tvLevel.setTextSize(textSizeSmall);
		tvLevelText.setTextSize(textSizeSmall);

		tvTouchLeft.setTypeface(GameResources.boldFont);
		tvTouchLeftText.setTypeface(GameResources.boldFont);

		tvActualLevel.setTypeface(GameResources.boldFont);
		tvUpcomingLevel.setTypeface(GameResources.boldFont);

		tvTouchLeft.setTextSize(size);
		tvTouchLeftText.setTextSize(textSizeSmall);

		// ///////////////////////////////

		int level = getIntent().getIntExtra("game_level", PrefsHelper.getIntPref(this,
				"current_game_type_level_key", 1));
		// The start level comes from the intent's game_level, else the saved current level, else
		// 1; maxLevelUnlocked falls back to that start level when none is saved.
		maxLevelUnlocked = PrefsHelper.getIntPref(this,
				"actual_game_type_level_key", level);

		// After a configuration change the saved GameData, count and type are restored instead of
		// building a fresh level, and the scoreboard shows touches left as provided minus used.
		if (savedInstanceState != null) {
			gameData = (GameData) savedInstanceState.get("game_data");
			levelBeingPlayed = savedInstanceState.getInt("level_being_played");
			gameType = savedInstanceState.getInt("game_type");

			gameView.setGameData(gameData, gameType);

			updateScoreboard(gameData.getTouchProvided(), 0,
					gameData.getLevel(), gameData.getScore(),
					gameData.getTouchProvided() - gameData.getNumberOfTouchUsed());

		} else {

			// A fresh start reads the saved count, defaulting to the start level, and shows the
			// full touch allowance as touches left.
			levelBeingPlayed = PrefsHelper.getIntPref(this,
					"level_being_played_key", level);

			tvActualLevel.setText(String.valueOf(levelBeingPlayed));

			GameLevel gameLevel = loadLevel(level - 1, gameType);

			gameData = new GameData(gameLevel.getGameArr(),
					gameLevel.getTouchProvided(), level, 0);

			updateScoreboard(gameData.getTouchProvided(), 0,
					gameData.getLevel(), 0, gameData.getTouchProvided());

		}

		if (levelBeingPlayed > 25) {
			layoutScoreboard.setGravity(Gravity.RIGHT);
			tvTouchLeftText.setVisibility(View.GONE);
		}

		// The score table must match gameType before play; advanceLevel and the previous button
		// switch it the same way.
		ScoreStore.getInstance(this).selectTable(gameType);
		gameView.setGameData(gameData, gameType);

		// The board slides in only after the banner's scale-and-fade animation has run its full
		// duration.
		translateAnim.setStartOffset(scaleFadeAnim.getDuration());
		gameView.startAnimation(translateAnim);

		layoutAdv = (RelativeLayout) findViewById(R.id.agLLAdvMain);

		levelsStarted = 1;

		tvActualLevel.startAnimation(scaleFadeAnim);

		PlayGamesHelper.getInstance(this).connect();

	}

	@Override
	protected void onDestroy() {
		// Undoes the addListener from onCreate and clears the game before the activity is torn
		// down.
		ListenerHub.getInstance().removeListener(this);
		gameView.setGameNull();

		System.gc();
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {

		Toast.makeText(getApplicationContext(), "Low Memory", Toast.LENGTH_LONG)
				.show();
		super.onLowMemory();

	}

	@Override
	protected void onResume() {

		super.onResume();

		// Keeps the check box in line with whether the options panel was left open, then attaches
		// the banner.
		if (layoutLevelOptions.getVisibility() == View.VISIBLE) {
			cbUpDown.setChecked(true);
		} else {
			cbUpDown.setChecked(false);
		}

		AdManager.getInstance(this).attachBanner(
				(RelativeLayout) findViewById(R.id.rlAdv));

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Stores the three values onCreate restores; GameData has to be Serializable here, as it
		// also must be for the pause intent.
		outState.putSerializable("game_data", gameData);
		outState.putSerializable("game_type", gameType);
		outState.putSerializable("level_being_played", levelBeingPlayed);

		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onStart() {

		super.onStart();
		FlurryAgent.onStartSession(this, StoreLinks.flurryKey);

	}

	@Override
	protected void onStop() {

		FlurryAgent.onEndSession(this);
		super.onStop();

	}

	/**
	 * The pre-decrement cancels startLevel's increment, so the count stays the same while the same
	 * level replays with the lighter restart fade.
	 */
	public void restartLevel() {
		levelBeingPlayed--;
		restarting = true;
		startLevel(gameData.getLevel());
	}

	public void showGame(GameData gameData) {

		new Timer().schedule(new LevelStarter(this, gameData), 1000L);

	}

	public void showScoreboard() {

		runOnUiThread(new ScoreboardOpener(this));

	}

	/**
	 * Colours touches left by how many remain: 0 or fewer red, exactly 1 orange, and 2 or more the
	 * normal score colour.
	 */
	public void updateScoreboard(int touchesProvided, int combo, int level, int score,
			int touchesLeft) {

		tvLevel.setText(String.valueOf(level));
		tvCombo.setText(String.valueOf(combo));
		tvScore.setText(String.valueOf(score));
		tvTouchLeft.setText(String.valueOf(touchesLeft));

		if (touchesLeft < 2) {

			// display the current touch left
			if (touchesLeft < 1) {
				tvTouchLeft.setTextColor(Color.RED);
				tvTouchLeftText.setTextColor(Color.RED);
			} else {
				tvTouchLeft.setTextColor(getResources().getColor(
						R.color.Orange));
				tvTouchLeftText.setTextColor(getResources().getColor(
						R.color.Orange));
			}

		} else {
			tvTouchLeft.setTextColor(getResources().getColor(
					R.color.score_color));
			tvTouchLeftText.setTextColor(getResources().getColor(
					R.color.score_color));

		}

	}

	// accessors used by the helper classes of the activity

	public static int getGameType(ActivityGame activity) {
		return activity.gameType;
	}

	public static Animation getFadeInAnim(ActivityGame activity) {
		return activity.fadeInAnim;
	}

	public static CheckBox getUpDownCheckBox(ActivityGame activity) {
		return activity.cbUpDown;
	}

	public static LinearLayout getLevelOptionsLayout(ActivityGame activity) {
		return activity.layoutLevelOptions;
	}

	public static GameData getGameData(ActivityGame activity) {
		return activity.gameData;
	}

	public static GameViewGroup getGameView(ActivityGame activity) {
		return activity.gameView;
	}

	public static void setBackPressCount(ActivityGame activity,
			int backPressCount) {
		activity.backPressCount = backPressCount;
	}

	public static boolean isRestarting(ActivityGame activity) {
		return activity.restarting;
	}

	public static int getBackPressCount(ActivityGame activity) {
		return activity.backPressCount;
	}

	public static Animation getTranslateAnim(ActivityGame activity) {
		return activity.translateAnim;
	}

	public static LinearLayout getTouchLayout(ActivityGame activity) {
		return activity.layoutTouch;
	}

	public static LinearLayout getGameLayout(ActivityGame activity) {
		return activity.layoutGame;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// On a square screen with test ads on, the game layout gets weight 7.8, with 10-pixel side
		// margins and a 20-pixel bottom margin.
		if (screenHeight == screenWidth) {

			if (AdConfig.testAds) {

				LinearLayout layout = (LinearLayout) findViewById(R.id.llGame);

				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						0, 7.8f);

				p.setMargins(10, 0, 10, 20);
				layout.setLayoutParams(p);

			}

		}

		super.onWindowFocusChanged(hasFocus);

	}

}
