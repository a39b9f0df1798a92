package mivevan;

import android.app.Activity;

import com.evrelin.in.bubblesquash.game.GameData;
import com.evrelin.in.bubblesquash.viewgroup.GameViewGroup;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * The game's loop, run every 35 ms by GameViewGroup.startTimer. Each tick moves the burst pieces,
 * squashes the cells they hit, lays the views out and fades the burst tiles; when no piece is left
 * the timer stops and the level ends if the grid is empty or no touch is left.
 */
public class ViewRefreshTimerTask extends TimerTask {
    /** Points for each cell a piece hits, times the combo. */
    static final int POINTS_PER_HIT = 10;

    final GameViewGroup view;

    public ViewRefreshTimerTask(GameViewGroup view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        ((Activity)this.view.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        });
    }

    void tick() {
        // A tick posted before the timer stopped finds it gone and does nothing.
        if(GameViewGroup.getTimer(this.view) == null) {
            return;
        }
        ArrayList squashers = GameViewGroup.getSquashers(this.view);
        GameData data = GameViewGroup.getGameData(this.view);
        int columns = GameViewGroup.getColumnCount(this.view);
        // Movers added by a burst during this pass start moving on the next tick.
        int count = squashers.size();
        for(int i = 0; i < count; i++) {
            int[] hits = ((BubbleMover)squashers.get(i)).advance();
            for(int hit : hits) {
                if(hit != -1) {
                    GameViewGroup.squashCellOf(this.view, hit / columns, hit % columns);
                    int combo = GameViewGroup.getCombo(this.view) + 1;
                    GameViewGroup.setCombo(this.view, combo);
                    data.setScore(data.getScore() + POINTS_PER_HIT * combo);
                    ListenerHub.getInstance().notifyListeners(data.getTouchProvided(), combo, data.getLevel(), data.getScore(), data.getTouchProvided() - data.getNumberOfTouchUsed());
                }
            }
        }
        for(int i = squashers.size() - 1; i >= 0; i--) {
            if(((BubbleMover)squashers.get(i)).getActiveSides() == 0) {
                squashers.remove(i);
            }
        }
        GameViewGroup.refreshSquashers(this.view);
        GameViewGroup.stopEffectsOf(this.view);
        if(squashers.isEmpty()) {
            this.view.stopTimer();
            if(isGridEmpty(data.getGameArr())) {
                this.view.endLevel(true);
            }
            else if(data.getTouchProvided() - data.getNumberOfTouchUsed() <= 0) {
                this.view.endLevel(false);
            }
        }
    }

    private static boolean isGridEmpty(int[][] grid) {
        for(int[] row : grid) {
            for(int cell : row) {
                if(cell != 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
