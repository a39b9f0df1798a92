/*
 * Handles reset on the pause screen. It logs a Flurry event, attaches the scale animation, plays
 * the click sound, and returns RESULT_OK with pause_status 4 and the paused GameData before
 * closing.
 */
package mivevan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.evrelin.in.bubblesquash.ActivityPause;

public class PauseResetClickListener implements View.OnClickListener {
    final ActivityPause activity;
    
    public PauseResetClickListener(ActivityPause activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        FlurryAgent.logEvent("Pause Activity: Reset");
        ActivityPause.getResetButton(this.activity).setAnimation(ActivityPause.getScaleAnimation(this.activity));
        GameResources.soundManager.playButton();
        Intent results = new Intent();
        // Same extras as continue, but status 4 instead of 2.
        results.putExtra("pause_status", 4);
        results.putExtra("game_data", ActivityPause.getGameData(this.activity));
        this.activity.setResult(Activity.RESULT_OK, results);
        this.activity.finish();
    }
}
