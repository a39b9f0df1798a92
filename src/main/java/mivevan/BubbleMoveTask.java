package mivevan;

import android.widget.ImageView;

import com.evrelin.in.bubblesquash.viewgroup.InstuctionAnimation;
import com.evrelin.in.bubblesqush.R;

import java.util.TimerTask;

/**
 * The hand's tap landing on bubble [x][y]: a bug at state 0 pops, a bug above 0 drops one state.
 * A popped bubble (state -1) is left alone.
 */
public class BubbleMoveTask extends TimerTask {
    final InstuctionAnimation view;
    final int x;
    final int y;
    
    public BubbleMoveTask(InstuctionAnimation view, int x, int y) {
        super();
        this.view = view;
        this.x = x;
        this.y = y;
    }
    
    @Override
    public void run() {
        // TimerTask runs on a background thread; views may only be touched on the UI thread.
        this.view.post(new Runnable() {
            @Override
            public void run() {
                InstuctionAnimation v = BubbleMoveTask.this.view;
                ImageView bubble = InstuctionAnimation.getBubbles(v)[BubbleMoveTask.this.x][BubbleMoveTask.this.y];
                int state = (Integer)bubble.getTag(R.string.bubble_state);
                if (state == 0) {
                    // Marked -1 before popBubble, so the blast's scans pass over this bubble.
                    bubble.setTag(R.string.bubble_state, Integer.valueOf(-1));
                    v.popBubble(BubbleMoveTask.this.x, BubbleMoveTask.this.y, 0);
                } else if (state > 0) {
                    bubble.setImageResource(InstuctionAnimation.getBugDrawables(v)[state - 1]);
                    bubble.setTag(R.string.bubble_state, Integer.valueOf(state - 1));
                }
            }
        });
    }
}
