/*
 * Shows the end-of-level screen chosen by the "game_status" boolean extra. A win shows the
 * good-job layout with bonus, score and touch count, all read from the serialized "game_data"
 * extra. A loss shows the lose layout with the score. Both layouts must contain the shared ids
 * looked up after the branch (two button rows, yes and no buttons and their labels), because
 * onCreate reads them whatever the result. Clicks go to listener classes that receive the activity
 * and reach its buttons, scale animation and result through the static getters.
 */
package com.evrelin.in.bubblesquash;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrelin.in.bubblesquash.game.GameData;
import com.evrelin.in.bubblesquash.game.view.ButtonWithImage;
import com.evrelin.in.bubblesqush.R;

import mivevan.DensityScaler;
import mivevan.GameResources;
import mivevan.LoseMenuClickListener;
import mivevan.LoseRetryClickListener;

public class ActivityLose extends Activity {

	private GameData gameData;
	private ImageView loseImage;
	private ButtonWithImage yesButton, noButton;
	/**
	 * Scaled size for the yes and no labels, computed once in onCreate from 20.
	 */
	private int textSize = 0;

	private LinearLayout adLayout;
	private RelativeLayout layout1, layout2;
	private boolean gameWon;

	private LinearLayout goodJobLayout;

	private Animation bounceAnimation, scaleAnimation, btnLeftAnimation,
			btnRightAnimation;

	private void showGoodJobScreen() {

		setContentView(R.layout.activity_goodjob);
		// get device density
		int textSize = DensityScaler.scaleForDensity(32f,
				getApplicationContext());

		loseImage = (ImageView) findViewById(R.id.ivLose);

		TextView titleLabel = (TextView) findViewById(R.id.agoTVH1);
		TextView bonusLabel = (TextView) findViewById(R.id.agoTVBonus);
		TextView bonusTextLabel = (TextView) findViewById(R.id.agoTVBonusText);
		TextView scoreLabel = (TextView) findViewById(R.id.agoTVScore);
		TextView scoreTextLabel = (TextView) findViewById(R.id.agoTVScoreText);
		TextView centerLabel = (TextView) findViewById(R.id.agoTVCenter);
		TextView centerTextLabel = (TextView) findViewById(R.id.agoTVCenterText);
		
		// Captions get 24 scaled, smaller than the 32 used for the numbers beside them.
		int smallTextSize = DensityScaler.scaleForDensity(24f,
				getApplicationContext());
		bonusTextLabel.setTextSize(smallTextSize);
		bonusLabel.setTextSize(textSize);
		scoreTextLabel.setTextSize(smallTextSize);
		scoreLabel.setTextSize(textSize);
		centerTextLabel.setTextSize(smallTextSize);
		centerLabel.setTextSize(textSize);

		bonusLabel.setText(String.valueOf(gameData.getBonus()));
		scoreLabel.setText(String.valueOf(gameData.getScore()));
		centerLabel.setText(String.valueOf(gameData.getNumberOfTouchUsed()));

		titleLabel.setTypeface(GameResources.titleFont);
		bonusLabel.setTypeface(GameResources.menuFont);
		scoreLabel.setTypeface(GameResources.menuFont);
		centerLabel.setTypeface(GameResources.menuFont);
		
		titleLabel.setText("Good Job !");

		goodJobLayout = (LinearLayout) findViewById(R.id.bggoodjob);
		// setAnimation only attaches the bounce animation, which onCreate has already loaded; it
		// plays when the freshly set layout is first drawn.
		goodJobLayout.setAnimation(bounceAnimation);
	}

	private void showLoseScreen() {

		setContentView(R.layout.activity_youlose);
		TextView titleLabel = (TextView) findViewById(R.id.agoTVH1);
		
		TextView scoreLabel = (TextView) findViewById(R.id.agoTVBonus);
		TextView scoreTextLabel = (TextView) findViewById(R.id.agoTVBonusText);
		TextView bonusLabel = (TextView) findViewById(R.id.agoTVScore);
		TextView bonusTextLabel = (TextView) findViewById(R.id.agoTVScoreText);
		
		scoreLabel.setText(String.valueOf(gameData.getScore()));
		// A local size from 30, shared by both figure labels; the field keeps its own 20-based
		// value.
		int textSize = DensityScaler.scaleForDensity(30f,
				getApplicationContext());
		scoreTextLabel.setTextSize(DensityScaler.scaleForDensity(20f,
				getApplicationContext()));
		
		scoreLabel.setTextSize(textSize);
		
		bonusTextLabel.setTextSize(DensityScaler.scaleForDensity(35f,
				getApplicationContext()));

		bonusLabel.setTextSize(textSize);

		
	}

	/**
	 * These static getters give the listener classes read access to private state.
	 */
	public static boolean isGameWon(ActivityLose activity) {
		return activity.gameWon;
	}

	public static ButtonWithImage getYesButton(ActivityLose activity) {
		return activity.yesButton;
	}

	public static ButtonWithImage getNoButton(ActivityLose activity) {
		return activity.noButton;
	}

	public static Animation getScaleAnimation(ActivityLose activity) {
		return activity.scaleAnimation;
	}

	private void setupButtonListeners() {
		// Both listeners receive this activity. This must run after onCreate has found the
		// buttons, or setOnClickListener is called on null.
		noButton.setOnClickListener(new LoseMenuClickListener(this));
		yesButton.setOnClickListener(new LoseRetryClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Computed before either layout is shown; the two screen methods use their own local
		// sizes.
		textSize = DensityScaler.scaleForDensity(20f, getApplicationContext());

		// Loaded before the show methods run, because showGoodJobScreen attaches bounceAnimation
		// and would otherwise attach null.
		bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.animation_bounce);
		scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.animation_scale);
		btnLeftAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.animation_btn_left);
		btnRightAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.animation_btn_right);

		// getExtras returns null for an intent with no extras, so callers must always put extras.
		// A missing "game_status" key reads as false and shows the lose screen.
		Bundle b = getIntent().getExtras();
		gameWon = b.getBoolean("game_status");

		// Must be present, because either screen method reads it at once.
		gameData = (GameData) getIntent().getSerializableExtra("game_data");

		if (gameWon) {
			showGoodJobScreen();
		} else {
			showLoseScreen();
		}

		// These lookups run after setContentView in the chosen method, so they find the views of
		// whichever layout was set.
		layout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
		layout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);

		yesButton = (ButtonWithImage) findViewById(R.id.agoIBYes);
		noButton = (ButtonWithImage) findViewById(R.id.agoIBNo);

		TextView labelYes = (TextView) findViewById(R.id.agoTVYes);
		TextView labelNo = (TextView) findViewById(R.id.agoTVNo);

		// set game labels...

		labelYes.setTypeface(GameResources.menuFont);
		// Yes reads Next after a win and Exit after a loss.
		labelYes.setText(gameWon ? " Next " : " Exit ");
		labelYes.setTextSize(textSize);

		labelNo.setTypeface(GameResources.menuFont);
		labelNo.setText(gameWon ? " Retry " : " Retry ");
		labelNo.setTextSize(textSize);

		setupButtonListeners();

		// The button rows slide in from opposite sides: the first row uses the right animation,
		// the second the left.
		layout1.startAnimation(btnRightAnimation);
		layout2.startAnimation(btnLeftAnimation);

		adLayout = (LinearLayout) findViewById(R.id.agLLAdvMain);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
