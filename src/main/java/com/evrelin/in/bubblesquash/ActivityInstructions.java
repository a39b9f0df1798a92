/*
 * Shows a paged tutorial in a ViewPager that slides up on entry and advances on its own through a
 * timer task every three seconds while the screen is in the foreground. A row of radio-button dots
 * is kept in step with the selected page. The timer lives from onResume to onPause, and
 * startSlideTimer cancels any earlier timer, so at most one runs. Back, the exit button and the
 * transparent area all start the same exit. The exit plays a slide-down on the pager and a
 * fade-out on the top layout, and only the end of the fade-out finishes the activity.
 */
package com.evrelin.in.bubblesquash;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrelin.in.bubblesqush.R;

import mivevan.GameResources;
import mivevan.InstructionsPagerAdapter;
import mivevan.SlideshowTask;

import java.util.Timer;

public class ActivityInstructions extends Activity implements View.OnClickListener,
		AnimationListener, ViewPager.OnPageChangeListener {

	ImageButton exitButton;
	RadioGroup dotsGroup;
	ViewPager pager;
	int currentPage = 0;
	/**
	 * Null while paused; otherwise the single timer driving the slideshow.
	 */
	private Timer slideTimer;
	public int[] tutorialImages = new int[] { R.drawable.tutorial1, R.drawable.tutorial2,
			R.drawable.tutorial3, R.drawable.tutorial4 };
	TextView instructionText;

	// Animation
	Animation slideUpAnimation;
	Animation slideDownAnimation;
	Animation fadeOutAnimation;
	LinearLayout transparentLayout;
	/**
	 * Set on the first exit request, so repeated back presses or taps do not restart the exit
	 * animations.
	 */
	private boolean exiting = false;

	private void startSlideTimer() {
		if (slideTimer != null) {
			slideTimer.cancel();
		}
		slideTimer = new Timer();
		// The first run comes after 3000 ms and then every 3000 ms. The task receives this
		// activity and runs on the timer's own thread, not the UI thread.
		slideTimer.schedule(new SlideshowTask(this), 3000L, 3000L);

	}

	/**
	 * Checks the dot that belongs to the newly selected page.
	 * 
	 * @param newPage
	 *            Position index of the new selected page.
	 */

	@Override
	public void onPageSelected(int newPage) {

		// Dot i belongs to page i. A missing child (getChildAt returns null) or one that is not a
		// RadioButton leaves the dots unchanged.
		View child = dotsGroup.getChildAt(newPage);
		if (child instanceof RadioButton) {
			((RadioButton) child).setChecked(true);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The listener is attached only to the fade-out, so this check keeps finish from running
		// on any other animation.
		if (animation == fadeOutAnimation) {
			finish();
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onBackPressed() {
		if (!exiting) {
			exiting = true;
			pager.startAnimation(slideDownAnimation);
			findViewById(R.id.rl_top_layout).startAnimation(fadeOutAnimation);
			// Set right after startAnimation, which only schedules the animation for the next
			// draw, so onAnimationEnd still arrives and calls finish.
			fadeOutAnimation.setAnimationListener(this);
		}
	}

	@Override
	public void onClick(View view) {

		// Both targets go through onBackPressed, so every exit plays the same animations and
		// honours the exiting flag.
		switch (view.getId()) {

		case R.id.ll_transparent: {
			onBackPressed();
		}
			break;
		case R.id.ib_exit: {
			onBackPressed();
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instructions);
		pager = (ViewPager) findViewById(R.id.pager);
		transparentLayout = (LinearLayout) findViewById(R.id.ll_transparent);
		instructionText = (TextView) findViewById(R.id.instruction_txt);
		instructionText.setTypeface(GameResources.boldFont);
		pager.setAdapter(new InstructionsPagerAdapter(this, this));
		// Keeps up to four pages on each side of the current one built, so swiping does not
		// recreate them.
		pager.setOffscreenPageLimit(4);
		pager.setOnPageChangeListener(this);
		exitButton = (ImageButton) findViewById(R.id.ib_exit);
		dotsGroup = (RadioGroup) findViewById(R.id.rg_dots);
		exitButton.setOnClickListener(this);
		transparentLayout.setOnClickListener(this);
		// Animation
		slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
		slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
		fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Fade-in applies to this activity's entry and fade-out to the one being left.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		pager.startAnimation(slideUpAnimation);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Started on every resume, as onPause cancels it.
		startSlideTimer();
	}

	@Override
	protected void onPause() {
		if (null != slideTimer) {
			slideTimer.cancel();
		}
		// Cleared so the next onResume starts a fresh timer with nothing left to cancel.
		slideTimer = null;
		super.onPause();
	}

	/**
	 * Gives code outside the class access to the package-private pager.
	 */
	public static ViewPager getPager(ActivityInstructions activity) {
		return activity.pager;
	}
}
