/*
 * Gives access to the leaderboard, achievements and sign-out through PlayGamesHelper, fetched with
 * getInstance on each use. On create it calls connect when the helper reports its games app
 * installed and not connected, and it registers this activity as the helper's completion callback.
 * The "was_connected" preference makes onComplete submit the stored best level only once per
 * sign-in. handleSignOut clears that flag and closes the screen once the helper reports no
 * connection.
 */
package com.evrelin.in.bubblesquash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.evrelin.in.bubblesqush.R;

import mivevan.CompletionCallback;
import mivevan.GameUtils;
import mivevan.PlayGamesHelper;
import mivevan.PrefsHelper;

public class ActivityScoreAndAchievement extends Activity implements
		View.OnClickListener, CompletionCallback {
	ImageButton scoreBoardButton, achievementButton;
	Button signOutButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_and_achievement);

		scoreBoardButton = (ImageButton) findViewById(R.id.btn_score_board);
		signOutButton = (Button) findViewById(R.id.btn_sign_out);
		achievementButton = (ImageButton) findViewById(R.id.btn_achievement);

		scoreBoardButton.setOnClickListener(this);
		achievementButton.setOnClickListener(this);
		signOutButton.setOnClickListener(this);
		startGameConnection();

	}
	
	private void startGameConnection()
	{
		// Connects only when installed and not yet connected; the listener below is set in every
		// case.
		if (PlayGamesHelper.getInstance(this).isPlayGamesInstalled()) {
			if (!PlayGamesHelper.getInstance(this).isConnected()) {
				PlayGamesHelper.getInstance(this).connect();
			}

		}
		PlayGamesHelper.getInstance(this).setListener(this);
	}
	
	public void handleSignOut() {
		// Called after sign-out and after every activity result. It finishes only when the helper
		// reports no connection, so a result that leaves it connected keeps the screen open.
		if (!PlayGamesHelper.getInstance(this).isConnected()) {
			PrefsHelper.setBooleanPref(this, "was_connected",
					false);
			finish();
		}
	}

	@Override
	public void onComplete() {
    	
		// For example, the flag reads false after a sign-out, a stored level of 5 is submitted,
		// and the flag turns true, so later completions submit nothing.
		if (!PrefsHelper.getBooleanPref(this, "was_connected",
				false)) {	
			int maxLevelUnlocked = PrefsHelper.getIntPref(this,
					"actual_game_type_level_key", 0);
			// Zero, the default when nothing is stored, submits nothing.
			if (maxLevelUnlocked > 0) {
				PlayGamesHelper.getInstance(this).submitScore(maxLevelUnlocked);
			}
			
			PrefsHelper.setBooleanPref(this, "was_connected",
					true);
			
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		// Results from screens the helper opened go back to it first; handleSignOut then closes
		// this screen if the result left it disconnected.
		PlayGamesHelper.getInstance(this).handleActivityResult(request, response,
				data);

		handleSignOut();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_score_board: {
			
			// Both game screens are shown only with a network; offline, only a short toast
			// appears.
			if(GameUtils.isNetworkAvailable(this)) {
				PlayGamesHelper.getInstance(this).showLeaderboards();	
			}else {
				Toast.makeText(this,
						"Kindly, check your network setting.You Seem To be offline.", Toast.LENGTH_SHORT)
						.show();
			}
			
		}
			break;

		case R.id.btn_achievement: {
			
			if(GameUtils.isNetworkAvailable(this)){
				PlayGamesHelper.getInstance(this).showAchievements();
			}else{
				Toast.makeText(this,
						"Kindly, check your network setting.You Seem To be offline.", Toast.LENGTH_SHORT)
						.show();
			}
			
		}
			break;

		case R.id.btn_sign_out:
			PlayGamesHelper.getInstance(this).signOut();
			handleSignOut();
			break;
		default:
			break;
		}
	}

}
