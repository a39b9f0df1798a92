/*
 * Menu Play handler that animates the Play button, plays the button sound and opens the game mode
 * screen for a result. Of the menu buttons shown, it is the only one opened with
 * startActivityForResult.
 */
package mivevan;

import android.content.Intent;
import android.view.View;

import com.evrelin.in.bubblesquash.ActivityBubbleBlast;
import com.evrelin.in.bubblesquash.ActivityGameType;

public class PlayClickListener implements View.OnClickListener {
    final ActivityBubbleBlast activity;

    public PlayClickListener(ActivityBubbleBlast activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getScaleAnimation returns the activity's one animation, which every menu button handler
        // starts on its own button.
        ActivityBubbleBlast.getPlayButton(this.activity).startAnimation(ActivityBubbleBlast.getScaleAnimation(this.activity));
        GameResources.soundManager.playButton();
        // Started for 1200, so that leaving through the exit screen closes the menu too.
        this.activity.startActivityForResult(new Intent(this.activity, ActivityGameType.class), 1200);
    }
}
