package mivevan;

import android.view.View;

import com.evrelin.in.bubblesquash.ActivityGame;

public class ScoreboardOpener implements Runnable {
    final ActivityGame game;

    public ScoreboardOpener(ActivityGame game) {
        super();
        this.game = game;
    }

    @Override
    public void run() {
        // Unchecking the box closes the level options panel, which shows the scoreboard again.
        if(ActivityGame.getLevelOptionsLayout(this.game).getVisibility() == View.VISIBLE) {
            ActivityGame.getUpDownCheckBox(this.game).setChecked(false);
        }
    }
}
