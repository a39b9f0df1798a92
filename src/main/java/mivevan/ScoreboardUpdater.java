/*
 * A Runnable that holds one snapshot of the five scoreboard values and passes them, in the same
 * order, to ActivityGame.updateScoreboard when it runs.
 */
package mivevan;

import com.evrelin.in.bubblesquash.ActivityGame;

public class ScoreboardUpdater implements Runnable {
    final ActivityGame game;
    private final int touchesProvided;
    private final int combo;
    private final int level;
    private final int score;
    private final int touchesLeft;

    /**
     * The values are copied when the object is built, so a run posted later still shows the
     * numbers from that moment; a touchesLeft of 3 stays 3.
     */
    public ScoreboardUpdater(ActivityGame game, int touchesProvided, int combo, int level, int score, int touchesLeft) {
        super();
        this.game = game;
        this.touchesProvided = touchesProvided;
        this.combo = combo;
        this.level = level;
        this.score = score;
        this.touchesLeft = touchesLeft;
    }

    @Override
    public void run() {
        this.game.updateScoreboard(this.touchesProvided, this.combo, this.level, this.score, this.touchesLeft);
    }
}
