/*
 * Shows the pause menu over a game with continue, main-menu and reset buttons. When the display's
 * pixel height equals its width, it picks a square layout with smaller labels. The game state
 * arrives as the serialized "game_data" extra. The three listener classes receive this activity
 * and use the static getters to reach the game data, buttons and scale animation. Back logs an
 * analytics event and finishes.
 */
package com.evrelin.in.bubblesquash;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.evrelin.in.bubblesquash.game.GameData;
import com.evrelin.in.bubblesquash.game.view.ButtonWithImage;
import com.evrelin.in.bubblesqush.R;

import mivevan.DensityScaler;
import mivevan.GameResources;
import mivevan.PauseContinueClickListener;
import mivevan.PauseMainMenuClickListener;
import mivevan.PauseResetClickListener;

public class ActivityPause extends Activity {

	private GameData gameData;
	private ButtonWithImage yesButton, noButton,resetButton;
	private int textSize = 0;

	private RelativeLayout layout1, layout2,resetLayout;

	private Animation bounceAnimation, scaleAnimation, btnLeftAnimation,
			btnRightAnimation;

	private int screenHeight;
	private int screenWidth;

	/**
	 * Filled once in onCreate; only its pixel height and width are read.
	 */
	DisplayMetrics displayMetrics = new DisplayMetrics();

	public static GameData getGameData(ActivityPause activity) {
		return activity.gameData;
	}

	public static ButtonWithImage getYesButton(ActivityPause activity) {
		return activity.yesButton;
	}

	public static ButtonWithImage getNoButton(ActivityPause activity) {
		return activity.noButton;
	}
	
	public static ButtonWithImage getResetButton(ActivityPause activity) {
		return activity.resetButton;
	}

	public static Animation getScaleAnimation(ActivityPause activity) {
		return activity.scaleAnimation;
	}

	private void setupButtonListeners() {
		// No leads to the main-menu listener, yes to continue and reset to reset; the buttons must
		// already be found.
		noButton.setOnClickListener(new PauseMainMenuClickListener(this));
		yesButton.setOnClickListener(new PauseContinueClickListener(this));
		resetButton.setOnClickListener(new PauseResetClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// Logs a named analytics event, then finishes without setting a result here.
		FlurryAgent.logEvent("Pause Back Pressed");
		finish();
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		// Exact equality only. For example, 720 by 720 takes the square layout with labels from
		// 15, while 720 by 721 takes the normal layout with labels from 20.
		if(screenHeight==screenWidth){
			
			setContentView(R.layout.activity_pause_squre);
		textSize = DensityScaler.scaleForDensity(15f, getApplicationContext());
		}
		else{
			setContentView(R.layout.activity_pause);
			textSize = DensityScaler.scaleForDensity(20f, getApplicationContext());
		}

		// Looked up after setContentView, so both layouts need these ids.
		layout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
		layout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
		resetLayout =(RelativeLayout) findViewById(R.id.aresetrlreset);		

		// Set Full Screen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		yesButton = (ButtonWithImage) findViewById(R.id.apauseIBYes);
		noButton = (ButtonWithImage) findViewById(R.id.apauseIBNo);
		resetButton = (ButtonWithImage) findViewById(R.id.aresetTBReset);

		// Must be present, because the next line calls getLevel on it.
		gameData = (GameData) getIntent().getSerializableExtra("game_data");

		System.out.println("Game Level : " + gameData.getLevel());
		
        TextView labelYes = (TextView) findViewById(R.id.apauseTVYes);
		labelYes.setTypeface(GameResources.menuFont);
		labelYes.setTextSize(textSize);
		
		TextView labelNo = (TextView) findViewById(R.id.apauseTVNo);
		labelNo.setTypeface(GameResources.menuFont);
		labelNo.setTextSize(textSize);
		
		TextView labelReset= (TextView) findViewById(R.id.aresetTvReset);
		labelReset.setTypeface(GameResources.menuFont);
		labelReset.setTextSize(textSize);
		

		// Runs after the three buttons are found, because it sets their listeners.
		setupButtonListeners();

		bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.animation_bounce);
		scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.animation_scale);
		btnLeftAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.animation_btn_left);
		btnRightAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.animation_btn_right);

		// The reset row shares the left animation object with the second row, so both play the
		// same slide.
		layout1.startAnimation(btnRightAnimation);
		layout2.startAnimation(btnLeftAnimation);
		resetLayout.startAnimation(btnLeftAnimation);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
