/*
 * Toggles the sound preference on the settings screen. It reads the stored value, writes its
 * inverse, relabels the button to match the new state and passes the change to the shared
 * SoundManager.
 */
package mivevan;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.evrelin.in.bubblesquash.ActivitySettings;

public class SoundToggleClickListener implements View.OnClickListener {
    final ActivitySettings activity;
    private final Button button;
    
    public SoundToggleClickListener(ActivitySettings activity, Button button) {
        super();
        this.button = button;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        String text;
        SharedPreferences settings = this.activity.getSharedPreferences("easy_game_preferences", Context.MODE_PRIVATE);
        // A missing preference counts as disabled, as SoundManager reads it.
        boolean sound_enabled = settings.getBoolean("sound_enabled", false);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("sound_enabled", !sound_enabled);
        // commit writes synchronously, so the new value is stored before the label and mute state
        // change.
        editor.commit();
        // The label follows the new value: sound that was off is now on.
        if(!sound_enabled) {
            text = "Sound On";
        }
        else {
            text = "Sound Off";
        }
        
        this.button.setText(text);
        // The old value is the new mute state. Example: sound_enabled was false, so true is
        // stored, the label becomes "Sound On" and setMuted(false) unmutes.
        GameResources.soundManager.setMuted(sound_enabled);
    }
}
