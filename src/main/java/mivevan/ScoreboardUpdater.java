package mivevan;

import com.evrelin.in.bubblesquash.ActivityGame;

public class ScoreboardUpdater implements Runnable {
    final ActivityGame game;
    private final int clicks;
    private final int combo;
    private final int level;
    private final int score;
    private final int touchesLeft;

    public ScoreboardUpdater(ActivityGame game, int clicks, int combo, int level, int score, int touchesLeft) {
        super();
        this.game = game;
        this.clicks = clicks;
        this.combo = combo;
        this.level = level;
        this.score = score;
        this.touchesLeft = touchesLeft;
    }

    @Override
    public void run() {
        this.game.updateScoreboard(this.clicks, this.combo, this.level, this.score, this.touchesLeft);
    }
}
