/*
 * Handles a tap on a row of the level list. If the level may be played, it plays the click sound,
 * starts the game for that level with the list's game type and closes the list. A tap on any other
 * row does nothing.
 */
package mivevan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrelin.in.bubblesquash.ActivityGame;
import com.evrelin.in.bubblesquash.ActivitySelectLevel;

public class LevelItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySelectLevel activity;
    
    public LevelItemClickListener(ActivitySelectLevel activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // Debug output of the unlocked level and this row's score. Every list item must be a
        // ScoreEntry or the cast throws.
        System.out.println("levelPlayed : " + ActivitySelectLevel.getUnlockedLevel(this.activity) + " \tScore :  " + ((ScoreEntry) ActivitySelectLevel.getLevels(this.activity).get(position)).getScore());
        // A level opens if it is the last one played or already has a score
        if(position == ActivitySelectLevel.getUnlockedLevel(this.activity) || ((ScoreEntry) ActivitySelectLevel.getLevels(this.activity).get(position)).getScore() >= 0) {
            // Example: with getUnlockedLevel at 4, a tap on row 4 always opens. A tap on row 6
            // opens only if its score is 0 or more.
            GameResources.soundManager.playButton();
            Intent i = new Intent(this.activity, ActivityGame.class);
            System.out.println("ActivitySelectLevel :  ScrH:" + ActivitySelectLevel.getScreenHeight(this.activity) + " ScrW:" + ActivitySelectLevel.getScreenWidth(this.activity));
            // Rows count from 0 and levels from 1, so row 0 starts level 1.
            i.putExtra("game_level", position + 1);
            i.putExtra("game_type", ActivitySelectLevel.getGameType(this.activity));
            this.activity.startActivityForResult(i, 88);
            this.activity.finish();
        }
    }
}
