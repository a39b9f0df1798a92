/*
 * Runnable that puts a level on screen. It fades in the touch layer, then takes one of two paths.
 * On a first start it fades in the game layout and slides in the game view. On a restart it clears
 * the game view and fades it in. In both cases it then gives the view the game data and type and
 * resets the scoreboard.
 */
package mivevan;

import com.evrelin.in.bubblesquash.ActivityGame;
import com.evrelin.in.bubblesquash.game.GameData;

class GameStartRunnable implements Runnable {
    final LevelStarter host;
    private final GameData gameData;
    
    GameStartRunnable(LevelStarter starter, GameData data) {
        this.host = starter;
        this.gameData = data;
    }
    
    @Override
    public void run() {
        ActivityGame.getTouchLayout(this.host.game).startAnimation(ActivityGame.getFadeInAnim(this.host.game));
        // isRestarting picks between the slide-in and the clear-and-fade path.
        if (!ActivityGame.isRestarting(this.host.game)) {
            ActivityGame.getGameLayout(this.host.game).startAnimation(ActivityGame.getFadeInAnim(this.host.game));
            ActivityGame.getGameView(this.host.game).startAnimation(ActivityGame.getTranslateAnim(this.host.game));
        }
        else {
            // Removes the views left from the previous attempt before the view is given data
            // again.
            ActivityGame.getGameView(this.host.game).removeAllViews();
            ActivityGame.getGameView(this.host.game).startAnimation(ActivityGame.getFadeInAnim(this.host.game));
        }
        ActivityGame.getGameView(this.host.game).setGameData(ActivityGame.getGameData(this.host.game), ActivityGame.getGameType(this.host.game));
        // The first argument comes from the GameData held by this runnable, and the third and
        // fifth from the activity's current GameData. The second and fourth are passed as 0.
        this.host.game.updateScoreboard(this.gameData.getTouchProvided(), 0, ActivityGame.getGameData(this.host.game).getLevel(), 0, ActivityGame.getGameData(this.host.game).getTouchProvided());
    }
}
