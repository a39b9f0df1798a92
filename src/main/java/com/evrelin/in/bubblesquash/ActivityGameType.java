/*
 * Shows the screen where the player picks one of four modes. onCreate finds the four image buttons
 * and their labels, sizes the labels from 25 scaled by DensityScaler, sets the fonts and gives
 * each button its own mode click listener. Those listeners receive the activity and reach its
 * buttons and scale animation through the static getters at the end. Back opens an exit screen,
 * and only an exit_status of 2 in its result closes this activity.
 */
package com.evrelin.in.bubblesquash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrelin.in.bubblesquash.game.view.ButtonWithImage;
import com.evrelin.in.bubblesqush.R;

import mivevan.EasyModeClickListener;
import mivevan.MediumModeClickListener;
import mivevan.HardModeClickListener;
import mivevan.ExpertModeClickListener;
import mivevan.GameResources;
import mivevan.DensityScaler;

public class ActivityGameType extends Activity {

	// button for each mode
	private ButtonWithImage btnExpert;
	private ButtonWithImage btnEasy;
	private ButtonWithImage btnMedium;
	private ButtonWithImage btnHard;

	// text views for choice
	private TextView tvEasy;
	private TextView tvExpert;
	private TextView tvMedium;
	private TextView tvHard;

	// title of the page
	private TextView tvTitle;

	private LinearLayout layoutAdv;

	private Animation scaleAnim;

	int selectedIndex = 0;

	private void applyFonts() {

		// apply font
		((TextView) findViewById(R.id.abbTVEasy))
				.setTypeface(GameResources.menuFont);
		((TextView) findViewById(R.id.abbTVMedium))
				.setTypeface(GameResources.menuFont);
		((TextView) findViewById(R.id.tvHard))
				.setTypeface(GameResources.menuFont);
		((TextView) findViewById(R.id.tvExpert))
				.setTypeface(GameResources.menuFont);
		tvTitle.setTypeface(GameResources.titleFont);

	}

	/**
	 * Must run before applyFonts and setClickListeners, which use tvTitle and the button fields
	 * this method fills.
	 */
	private void initViews() {
		// set the animation
		scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.animation_scale);

		// set the buttons for choice
		btnEasy = (ButtonWithImage) findViewById(R.id.ibBBEasy);
		btnMedium = (ButtonWithImage) findViewById(R.id.ibBBMedium);
		btnHard = (ButtonWithImage) findViewById(R.id.ibBBHard);
		btnExpert = (ButtonWithImage) findViewById(R.id.ibBBExpert);

		// get the title of the page
		tvTitle = (TextView) findViewById(R.id.tv_title);

		tvEasy = (TextView) findViewById(R.id.abbTVEasy);
		tvEasy.setTextSize(DensityScaler.scaleForDensity(25,
				getApplicationContext()));
		tvHard = (TextView) findViewById(R.id.tvHard);
		tvHard.setTextSize(DensityScaler.scaleForDensity(25,
				getApplicationContext()));
		tvMedium = (TextView) findViewById(R.id.abbTVMedium);
		tvMedium.setTextSize(DensityScaler.scaleForDensity(25,
				getApplicationContext()));
		tvExpert = (TextView) findViewById(R.id.tvExpert);
		tvExpert.setTextSize(DensityScaler.scaleForDensity(25,
				getApplicationContext()));

	}

	private void setClickListeners() {
		// set onclick listeners for the button

		btnEasy.setOnClickListener(new EasyModeClickListener(this));

		btnMedium.setOnClickListener(new MediumModeClickListener(this));
		btnHard.setOnClickListener(new HardModeClickListener(this));
		btnExpert.setOnClickListener(new ExpertModeClickListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// result of the exit confirmation
		if (requestCode == 1200 && resultCode == RESULT_OK) {
			switch (data.getIntExtra("exit_status", 3)) {
			case 2:
				finish();
				break;

			default:
				break;
			}

		}

	}

	@Override
	public void onBackPressed() {

		// The exit screen answers through onActivityResult as request 1200.
		startActivityForResult(new Intent(this, ActivityExit.class), 1200);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_type);

		initViews();

		applyFonts();

		setClickListeners();

		layoutAdv = (LinearLayout) findViewById(R.id.agLLAdvMain);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the menu has no items.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onPause() {

		super.onPause();
		
	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	/**
	 * These getters let the mode click listeners reach this activity's buttons and animation.
	 */
	public static ButtonWithImage getExpertButton(ActivityGameType activity) {
		return activity.btnExpert;
	}

	public static ButtonWithImage getEasyButton(ActivityGameType activity) {
		return activity.btnEasy;
	}

	public static ButtonWithImage getMediumButton(ActivityGameType activity) {
		return activity.btnMedium;
	}

	public static ButtonWithImage getHardButton(ActivityGameType activity) {
		return activity.btnHard;
	}

	public static Animation getScaleAnim(ActivityGameType activity) {
		return activity.scaleAnim;
	}
}
