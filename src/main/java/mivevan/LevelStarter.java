package mivevan;

import com.evrelin.in.bubblesquash.ActivityGame;
import com.evrelin.in.bubblesquash.game.GameData;

import java.util.TimerTask;

public class LevelStarter extends TimerTask {
    final ActivityGame game;
    private final GameData gameData;

    public LevelStarter(ActivityGame game, GameData gameData) {
        super();
        this.game = game;
        this.gameData = gameData;
    }

    @Override
    public void run() {
        // Runs on the Timer thread; the views are set up on the UI thread.
        this.game.runOnUiThread(new GameStartRunnable(this, this.gameData));
    }
}
