package mivevan;

import com.evrelin.in.bubblesquash.ActivityBubbleBlast;

import java.util.TimerTask;

public class AdDelayTask extends TimerTask {
    final ActivityBubbleBlast activity;
    
    public AdDelayTask(ActivityBubbleBlast activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // TimerTask runs on a background thread; the ad view is built and loaded on the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance(AdDelayTask.this.activity).showInterstitial(AdDelayTask.this.activity, false);
            }
        });
    }
}
