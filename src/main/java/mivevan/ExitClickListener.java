/*
 * Exit-screen handler that plays the button sound, returns RESULT_OK with an exit_status extra to
 * the screen that opened it, then finishes.
 */
package mivevan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrelin.in.bubblesquash.ActivityExit;

public class ExitClickListener implements View.OnClickListener {
    final ActivityExit activity;

    public ExitClickListener(ActivityExit activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameResources.soundManager.playButton();
        Intent results = new Intent();
        // Status 2 closes the mode screen and, through its 1200 handler, the menu.
        results.putExtra("exit_status", 2);
        // The result is set before finish, because a result set after finishing is not delivered
        // to the caller.
        this.activity.setResult(Activity.RESULT_OK, results);
        this.activity.finish();
    }
}
