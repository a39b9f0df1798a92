/*
 * Exit-screen handler that plays the button sound and opens the review page through RateManager,
 * without setting a result or finishing the exit screen.
 */
package mivevan;

import android.view.View;

import com.evrelin.in.bubblesquash.ActivityExit;

public class ReviewClickListener implements View.OnClickListener {
    final ActivityExit activity;

    public ReviewClickListener(ActivityExit activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameResources.soundManager.playButton();
        RateManager.openReviewPage(this.activity);
    }
}
