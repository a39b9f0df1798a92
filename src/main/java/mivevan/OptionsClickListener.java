/*
 * Menu handler that animates the options button, plays the button sound and opens the settings
 * screen with a plain startActivity, so no result comes back to the menu.
 */
package mivevan;

import android.content.Intent;
import android.view.View;

import com.evrelin.in.bubblesquash.ActivityBubbleBlast;
import com.evrelin.in.bubblesquash.ActivitySettings;

public class OptionsClickListener implements View.OnClickListener {
    final ActivityBubbleBlast activity;

    public OptionsClickListener(ActivityBubbleBlast activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityBubbleBlast.getOptionsButton(this.activity).startAnimation(ActivityBubbleBlast.getScaleAnimation(this.activity));
        GameResources.soundManager.playButton();
        this.activity.startActivity(new Intent(this.activity, ActivitySettings.class));
    }
}
