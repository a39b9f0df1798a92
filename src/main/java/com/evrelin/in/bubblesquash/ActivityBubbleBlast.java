/*
 * Builds the game's main menu screen. onCreate loads the shared game resources, inflates the
 * layout, finds the buttons and labels, sizes and styles the text, and wires one click listener
 * per button. It then loads the level sets into LevelCache by difficulty, runs device reporting, a
 * rate prompt and ad setup, and schedules a delayed ad task. The click listeners receive this
 * activity and can reach its buttons and animation through the static getters. An analytics
 * session spans onStart to onStop, the back key is ignored, and onActivityResult decides whether
 * the menu finishes after a child screen returns.
 */
package com.evrelin.in.bubblesquash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.evrelin.in.bubblesquash.game.view.ButtonWithImage;
import com.evrelin.in.bubblesqush.R;

import mivevan.AdDelayTask;
import mivevan.AdSdk;
import mivevan.DensityScaler;
import mivevan.DeviceReporter;
import mivevan.FileCipher;
import mivevan.GameResources;
import mivevan.GameUtils;
import mivevan.InstructionsClickListener;
import mivevan.LeaderBoardClickListener;
import mivevan.LevelCache;
import mivevan.LevelSet;
import mivevan.OptionsClickListener;
import mivevan.PlayClickListener;
import mivevan.RateManager;
import mivevan.RateUsClickListener;
import mivevan.RemoveAdsClickListener;
import mivevan.ShareClickListener;
import mivevan.StoreLinks;

import java.util.Timer;

public class ActivityBubbleBlast extends Activity {

	private LinearLayout adLayout;
	private LevelSet difficultyConfig;

	/**
	 * Loaded once in initViews from R.anim.animation_scale; in this class it is read only by
	 * getScaleAnimation.
	 */
	private Animation scaleAnimation;

	private ButtonWithImage playButton;
	private ButtonWithImage optionsButton;
	private ButtonWithImage instructionsButton;

	private TextView playText;
	private TextView instructionsText;
	private TextView settingsText;
	private TextView titleText;

	private ButtonWithImage rateUsButton;
	private ButtonWithImage leaderBoardButton;

	private ButtonWithImage shareButton;
	private ButtonWithImage removeAdsButton;

	// Static accessors for the menu's animation and buttons
	public static Animation getScaleAnimation(ActivityBubbleBlast blast) {
		return blast.scaleAnimation;
	}

	public static ButtonWithImage getPlayButton(ActivityBubbleBlast blast) {
		return blast.playButton;
	}

	public static ButtonWithImage getOptionsButton(ActivityBubbleBlast blast) {
		return blast.optionsButton;
	}

	public static ButtonWithImage getInstructionsButton(ActivityBubbleBlast blast) {
		return blast.instructionsButton;
	}

	public static ButtonWithImage getLeaderBoardButton(ActivityBubbleBlast blast) {
		return blast.leaderBoardButton;
	}

	public static ButtonWithImage getRateUsButton(ActivityBubbleBlast blast) {
		return blast.rateUsButton;
	}

	public static ButtonWithImage getShareButton(ActivityBubbleBlast blast) {
		return blast.shareButton;
	}

	public static ButtonWithImage getRemoveAdsButton(ActivityBubbleBlast blast) {
		return blast.removeAdsButton;
	}

	/**
	 * Only the title goes through a field; the other three labels are looked up again by id.
	 * titleText must already be set by initViews, or the call on it fails with null.
	 */
	private void applyTypefaces() {

		((TextView) findViewById(R.id.abbTVPlay))
				.setTypeface(GameResources.menuFont);
		titleText.setTypeface(GameResources.titleFont);
		((TextView) findViewById(R.id.abbTVSettings))
				.setTypeface(GameResources.menuFont);
		((TextView) findViewById(R.id.tvInstructions))
				.setTypeface(GameResources.menuFont);

	}

	/**
	 * Stores each difficulty tier in LevelCache under its own string key, so any code reading a
	 * tier back has to use the same four keys.
	 */
	private void initLevels() {

		new FileCipher(getApplicationContext());
		difficultyConfig = GameUtils.loadLevels(getApplicationContext());

		LevelCache.cacheLevels("easy", difficultyConfig.getEasyLevels());
		LevelCache.cacheLevels("medium", difficultyConfig.getMediumLevels());
		LevelCache.cacheLevels("hard", difficultyConfig.getHardLevels());
		LevelCache.cacheLevels("expert", difficultyConfig.getExpertLevels());
	}

	/**
	 * Must run before applyTypefaces and setClickListeners, because both dereference the fields
	 * assigned here.
	 */
	private void initViews() {

		scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.animation_scale);

		playButton = (ButtonWithImage) findViewById(R.id.ibBBPlay);
		optionsButton = (ButtonWithImage) findViewById(R.id.ibBBOptions);
		instructionsButton = (ButtonWithImage) findViewById(R.id.ibBBInstructions);
		shareButton = (ButtonWithImage)findViewById(R.id.ibBBShare);
		removeAdsButton = (ButtonWithImage)findViewById(R.id.ibBBRemoveAds);

		rateUsButton = (ButtonWithImage) findViewById(R.id.ibBBRateUs);
		leaderBoardButton = (ButtonWithImage) findViewById(R.id.ibBBLeaderBoard);

		playText = (TextView) findViewById(R.id.abbTVPlay);
		playText.setTextSize(DensityScaler.scaleForDensity(25f,
				getApplicationContext()));

		instructionsText = (TextView) findViewById(R.id.tvInstructions);
		instructionsText.setTextSize(DensityScaler.scaleForDensity(15f,
				getApplicationContext()));

		settingsText = (TextView) findViewById(R.id.abbTVSettings);
		titleText = (TextView) findViewById(R.id.tv_title);

		settingsText.setTextSize(DensityScaler.scaleForDensity(25f,
				getApplicationContext()));

		SharedPreferences sp = getSharedPreferences("easy_game_preferences",
				Context.MODE_PRIVATE);

		// A missing sound_enabled key reads as false, so a first launch shows the sound-off image.
		boolean soundOn = sp.getBoolean("sound_enabled", false);

		optionsButton.setImageResource(soundOn ? R.drawable.btn_sound_on
				: R.drawable.btn_sound_off);
	}

	/**
	 * Each listener is constructed with this activity, so it can reach the menu's buttons and
	 * animation through the static getters above.
	 */
	private void setClickListeners() {
		playButton.setOnClickListener(new PlayClickListener(this));
		optionsButton.setOnClickListener(new OptionsClickListener(this));
		instructionsButton.setOnClickListener(new InstructionsClickListener(this));
		leaderBoardButton.setOnClickListener(new LeaderBoardClickListener(this));
		rateUsButton.setOnClickListener(new RateUsClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		removeAdsButton.setOnClickListener(new RemoveAdsClickListener(this));
	}
	
	/**
	 * java.util.Timer runs AdDelayTask once, 2000 ms later, on the timer's own background thread
	 * rather than the UI thread. The Timer is not kept in a field.
	 */
	private void startAdDelay(){
		Timer t = new Timer();
		t.schedule(new AdDelayTask(this), 2000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1200 with RESULT_OK can keep the menu open. There, an exit_status of 2
		// finishes it, while any other value, including the default 3 when the extra is absent,
		// leaves it running. A non-OK result or any other request code finishes the activity.
		if (requestCode == 1200) {
			if (resultCode == Activity.RESULT_OK) {
				switch (data.getIntExtra("exit_status", 3)) {
				case 2:
					finish();
					break;
				}
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Returning without calling super swallows the back key, so it never closes the menu.
		return;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before applyTypefaces, which reads GameResources.menuFont and
		// GameResources.titleFont.
		GameResources.load(this);
		setContentView(R.layout.activity_bubble_blast);
		initViews();
		applyTypefaces();
		setClickListeners();

		// Level loading happens synchronously on the main thread, after the UI has been wired.
		initLevels();

		// Any exception from the device report is caught and ignored. A failed report therefore
		// does not stop the rate prompt, ad setup and ad timer that follow.
		try{
		DeviceReporter.reportDeviceIfNeeded(this, StoreLinks.osName);
		}catch(Exception e){
			
		}
		RateManager.maybePromptRate(this);
		
		AdSdk.init(getApplicationContext(), "YOUR_APP_ID");
		adLayout =(LinearLayout)findViewById(R.id.agLLAdvMain);
		
		// Scheduled after AdSdk.init, so the delayed task starts only once initialization has been
		// called.
		startAdDelay();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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

	@Override
	protected void onStart() {
		super.onStart();
		
		// Opened in onStart and closed in onStop, so each visible period of the activity counts as
		// one analytics session.
		FlurryAgent.onStartSession(this, StoreLinks.flurryKey);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
