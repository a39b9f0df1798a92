/*
 * Handles the "no" button on the lose screen. It attaches the scale animation, plays the click
 * sound, returns RESULT_OK with game_status 2 to the calling activity and closes.
 */
package mivevan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrelin.in.bubblesquash.ActivityLose;

public class LoseMenuClickListener implements View.OnClickListener {
    final ActivityLose activity;
    
    public LoseMenuClickListener(ActivityLose activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // setAnimation only attaches the animation to the button; unlike startAnimation it does
        // not start it at once.
        ActivityLose.getNoButton(this.activity).setAnimation(ActivityLose.getScaleAnimation(this.activity));
        GameResources.soundManager.playButton();
        Intent results = new Intent();
        if(ActivityLose.isGameWon(this.activity)) {
        }
        // Status 2 in every case; the result must be set before finish() to reach the caller.
        results.putExtra("game_status", 2);
        this.activity.setResult(Activity.RESULT_OK, results);
        this.activity.finish();
    }
}
