/*
 * Handles the "yes" button on the lose screen. After the animation and click sound, it returns
 * RESULT_OK with game_status 1 when the activity reports a win, otherwise 3, and closes.
 */
package mivevan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrelin.in.bubblesquash.ActivityLose;

public class LoseRetryClickListener implements View.OnClickListener {
    final ActivityLose activity;
    
    public LoseRetryClickListener(ActivityLose activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityLose.getYesButton(this.activity).setAnimation(ActivityLose.getScaleAnimation(this.activity));
        GameResources.soundManager.playButton();
        Intent results = new Intent();
        // 3 is the default; only a reported win changes it to 1.
        int stat = 3;
        if(ActivityLose.isGameWon(this.activity)) {
            stat = 1;
        }
        results.putExtra("game_status", stat);
        // Set before finish() so the caller receives it.
        this.activity.setResult(Activity.RESULT_OK, results);
        this.activity.finish();
    }
}
