/*
 * Timer task that, each time its Timer fires, posts one slideshow step to the instructions
 * activity's UI thread.
 */
package mivevan;

import com.evrelin.in.bubblesquash.ActivityInstructions;

import java.util.TimerTask;

public class SlideshowTask extends TimerTask {
    final ActivityInstructions activity;
    
    public SlideshowTask(ActivityInstructions activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // The pager must be changed on the UI thread, so the step runs there rather than on the
        // Timer thread.
        this.activity.runOnUiThread(new SlideshowTickRunnable(this));
    }
}
