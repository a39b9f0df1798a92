/*
 * Handles main menu on the pause screen. It logs a Flurry event, attaches the scale animation,
 * plays the click sound, and returns RESULT_OK with pause_status 3 before closing.
 */
package mivevan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.evrelin.in.bubblesquash.ActivityPause;

public class PauseMainMenuClickListener implements View.OnClickListener {
    final ActivityPause activity;
    
    public PauseMainMenuClickListener(ActivityPause activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        FlurryAgent.logEvent("Pause Activity: Main Menu");
        ActivityPause.getNoButton(this.activity).setAnimation(ActivityPause.getScaleAnimation(this.activity));
        GameResources.soundManager.playButton();
        Intent results = new Intent();
        // Unlike continue and reset, no game_data extra is added, so the caller gets only the
        // status.
        results.putExtra("pause_status", 3);
        this.activity.setResult(Activity.RESULT_OK, results);
        this.activity.finish();
    }
}
