/*
 * Menu handler that starts the scale animation on the instructions button, plays the button sound
 * and opens the instructions screen above the menu.
 */
package mivevan;

import android.content.Intent;
import android.view.View;

import com.evrelin.in.bubblesquash.ActivityBubbleBlast;
import com.evrelin.in.bubblesquash.ActivityInstructions;

public class InstructionsClickListener implements View.OnClickListener {
    final ActivityBubbleBlast activity;

    public InstructionsClickListener(ActivityBubbleBlast activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The animation object comes from the activity, and the other menu buttons start that same
        // object on their own views.
        ActivityBubbleBlast.getInstructionsButton(this.activity).startAnimation(ActivityBubbleBlast.getScaleAnimation(this.activity));
        GameResources.soundManager.playButton();
        this.activity.startActivity(new Intent(this.activity, ActivityInstructions.class));
    }
}
