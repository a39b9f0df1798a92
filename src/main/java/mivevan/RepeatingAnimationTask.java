package mivevan;

import android.widget.ImageView;

import com.evrelin.in.bubblesquash.viewgroup.InstuctionAnimation;
import com.evrelin.in.bubblesqush.R;

import java.util.TimerTask;

/**
 * Rebuilds the instructions animation on every tick: the bug grid and the hand, then starts the
 * hand. A tap on cell (4, 8) sets off a chain through the bugs at state 0.
 */
public class RepeatingAnimationTask extends TimerTask {
    // One string per row, one character per column: '.' is an empty cell, a digit is the bug's
    // state, the index into InstuctionAnimation.getBugDrawables.
    private static final String[] PATTERN = {
        "2...1...1",
        ".........",
        "....0...0",
        ".1.......",
        "0...0...0",
        ".........",
        "....1...1",
        "..3......",
        "1...2...3" };

    final InstuctionAnimation view;
    
    public RepeatingAnimationTask(InstuctionAnimation view) {
        super();
        this.view = view;
    }
    
    @Override
    public void run() {
        // TimerTask runs on a background thread; views may only be touched on the UI thread.
        this.view.post(new Runnable() {
            @Override
            public void run() {
                InstuctionAnimation v = RepeatingAnimationTask.this.view;
                v.removeAllViews();
                int rows = InstuctionAnimation.getRows(v);
                int columns = InstuctionAnimation.getColumns(v);
                ImageView[][] bubbles = new ImageView[rows][columns];
                for (int r = 0; r < rows; r++) {
                    for (int c = 0; c < columns; c++) {
                        char cell = PATTERN[r].charAt(c);
                        if (cell == '.') {
                            continue;
                        }
                        int state = cell - '0';
                        bubbles[r][c] = new ImageView(v.getContext());
                        bubbles[r][c].setImageResource(InstuctionAnimation.getBugDrawables(v)[state]);
                        bubbles[r][c].setTag(R.string.bubble_state, Integer.valueOf(state));
                        bubbles[r][c].setTag(R.string.x_value, Integer.valueOf(r));
                        bubbles[r][c].setTag(R.string.y_value, Integer.valueOf(c));
                        v.addView(bubbles[r][c]);
                    }
                }
                // Added last, so the hand is drawn over the bugs.
                v.hand = new ImageView(v.getContext());
                v.hand.setImageResource(R.drawable.hand);
                v.addView(v.hand);
                InstuctionAnimation.setBubbles(v, bubbles);
                v.startHandAnimation();
            }
        });
    }
}
