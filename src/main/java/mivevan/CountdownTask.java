/*
 * Timer task that lowers the game's back-press count by one through ActivityGame's static
 * accessors, then cancels itself so it fires no more.
 */
package mivevan;

import com.evrelin.in.bubblesquash.ActivityGame;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    final ActivityGame game;
    
    public CountdownTask(ActivityGame game) {
        super();
        this.game = game;
    }
    
    @Override
    public void run() {
        ActivityGame.setBackPressCount(this.game, ActivityGame.getBackPressCount(this.game) - 1);
        this.cancel();
    }
}
