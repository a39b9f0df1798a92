/*
 * Menu handler that animates the rate button, plays the button sound and opens the app's review
 * page through RateManager.
 */
package mivevan;

import android.view.View;

import com.evrelin.in.bubblesquash.ActivityBubbleBlast;

public class RateUsClickListener implements View.OnClickListener {
    final ActivityBubbleBlast activity;

    public RateUsClickListener(ActivityBubbleBlast activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityBubbleBlast.getRateUsButton(this.activity).startAnimation(ActivityBubbleBlast.getScaleAnimation(this.activity));
        GameResources.soundManager.playButton();
        RateManager.openReviewPage(this.activity);
    }
}
