/*
 * Shows an exit screen with review, feedback and exit buttons. onCreate measures the default
 * display and picks a square or regular layout with a matching text size. It then sets fullscreen,
 * styles the four labels with the shared menu font, and attaches one click listener per button,
 * each given this activity.
 */
package com.evrelin.in.bubblesquash;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrelin.in.bubblesquash.game.view.ButtonWithImage;
import com.evrelin.in.bubblesqush.R;

import mivevan.DensityScaler;
import mivevan.ExitClickListener;
import mivevan.FeedbackClickListener;
import mivevan.GameResources;
import mivevan.ReviewClickListener;

public class ActivityExit extends Activity {

	private ButtonWithImage feedbackButton;
	private ButtonWithImage reviewButton;
	private ButtonWithImage exitButton;

	private int textSize;
	private int screenWidth;
	private int screenHeight;

	/**
	 * Filled by getMetrics in onCreate with the display's width and height in pixels.
	 */
	DisplayMetrics displayMetrics = new DisplayMetrics();

	private void setClickListeners() {
		feedbackButton.setOnClickListener(new FeedbackClickListener(this));
		reviewButton.setOnClickListener(new ReviewClickListener(this));
		exitButton.setOnClickListener(new ExitClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		// Square screens get their own layout
		if (screenHeight == screenWidth) {
			// For example, a 720x720 display takes this branch with a base size of 12f, while
			// 720x1280 takes the other branch with 15f.
			setContentView(R.layout.activity_exit_squre);
			textSize = DensityScaler.scaleForDensity(12f,
					getApplicationContext());

		} else {
			setContentView(R.layout.activity_exit);
			textSize = DensityScaler.scaleForDensity(15f,
					getApplicationContext());

		}

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Both layouts must define these button and label ids. The lookups run after either
		// branch, and a missing id gives null, which then fails at the call made on it.
		reviewButton = (ButtonWithImage) findViewById(R.id.aexitIBReview);

		feedbackButton = (ButtonWithImage) findViewById(R.id.aexitIBFeedback);
		exitButton = (ButtonWithImage) findViewById(R.id.aexitIBExit);

		((TextView) findViewById(R.id.aexitTVExit))
				.setTypeface(GameResources.menuFont);
		((TextView) findViewById(R.id.aexitTVFeedback))
				.setTypeface(GameResources.menuFont);
		((TextView) findViewById(R.id.aexitTVReview))
				.setTypeface(GameResources.menuFont);
		((TextView) findViewById(R.id.aexitEnjoyedIt))
				.setTypeface(GameResources.menuFont);
		// Runs last because it attaches listeners to the buttons found just above.
		this.setClickListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
