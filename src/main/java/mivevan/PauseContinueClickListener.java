/*
 * Handles continue on the pause screen. It logs a Flurry event, attaches the scale animation,
 * plays the click sound, and returns RESULT_OK with pause_status 2 and the paused GameData before
 * closing.
 */
package mivevan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.evrelin.in.bubblesquash.ActivityPause;

public class PauseContinueClickListener implements View.OnClickListener {
    final ActivityPause activity;
    
    public PauseContinueClickListener(ActivityPause activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        FlurryAgent.logEvent("Pause Activity: Continue");
        ActivityPause.getYesButton(this.activity).setAnimation(ActivityPause.getScaleAnimation(this.activity));
        GameResources.soundManager.playButton();
        Intent results = new Intent();
        // The paused GameData goes back in the result so the caller can take it up again. It has
        // to fit an Intent extra, meaning Parcelable or Serializable.
        results.putExtra("game_data", ActivityPause.getGameData(this.activity));
        results.putExtra("pause_status", 2);
        // Debug output of the level being returned.
        System.out.println("Game Level : " + ActivityPause.getGameData(this.activity).getLevel());
        // setResult must precede finish() for the caller to receive it.
        this.activity.setResult(Activity.RESULT_OK, results);
        this.activity.finish();
    }
}
