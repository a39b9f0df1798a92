package mivevan;

import com.evrelin.in.bubblesquash.viewgroup.InstuctionAnimation;

import java.util.TimerTask;

/**
 * Sends the hand to cell (4, 8), the bug whose pop starts the chain.
 */
public class HandHintTask extends TimerTask {
    final InstuctionAnimation view;
    
    public HandHintTask(InstuctionAnimation view) {
        super();
        this.view = view;
    }
    
    @Override
    public void run() {
        // TimerTask runs on a background thread; views may only be touched on the UI thread.
        this.view.post(new Runnable() {
            @Override
            public void run() {
                HandHintTask.this.view.moveHandTo(4, 8);
            }
        });
    }
}
