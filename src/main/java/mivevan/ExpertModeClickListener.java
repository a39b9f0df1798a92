/*
 * Click handler for the expert button on the game-type screen. It plays the button's scale
 * animation, logs a Flurry event, plays the click sound and opens level selection for this mode.
 */
package mivevan;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.evrelin.in.bubblesquash.ActivityGameType;
import com.evrelin.in.bubblesquash.ActivitySelectLevel;

public class ExpertModeClickListener implements View.OnClickListener {
    final ActivityGameType activity;
    
    public ExpertModeClickListener(ActivityGameType activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityGameType.getExpertButton(this.activity).startAnimation(ActivityGameType.getScaleAnim(this.activity));
        FlurryAgent.logEvent("Expert");
        // soundManager is null until GameResources.load has run, so load must come before any
        // click.
        GameResources.soundManager.playButton();
        Intent intent = new Intent(this.activity, ActivitySelectLevel.class);
        intent.putExtra("game_type", 9999);
        // 9999 is sent both as the game_type extra and as the request code, so the returned result
        // can be matched to this mode.
        this.activity.startActivityForResult(intent, 9999);
    }
}
