/*
 * Exit-screen handler that plays the button sound, then passes the fixed feedback address and this
 * activity to RateManager to send feedback by email.
 */
package mivevan;

import android.view.View;

import com.evrelin.in.bubblesquash.ActivityExit;

public class FeedbackClickListener implements View.OnClickListener {
    final ActivityExit activity;

    public FeedbackClickListener(ActivityExit activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameResources.soundManager.playButton();
        RateManager.sendFeedbackEmail("YOUR_FEEDBACK_EMAIL_ADDRESS", this.activity);
    }
}
