/*
 * Plays the game's four short sound effects through one SoundPool. The constructor loads all four
 * sounds. It fixes the playback volume from the current music volume and sets the muted flag from
 * the shared sound preference. Each play method then checks that flag. Only setMuted changes the
 * flag afterwards, and the volume is never read again.
 */
package mivevan;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;

import com.evrelin.in.bubblesqush.R;

public class SoundManager {
    /**
     * The four sound ids are the handles returned by SoundPool.load and are used by the play
     * methods below.
     */
    private int awwSoundId;
    private int beepSoundId;
    private int winSoundId;
    private int buttonSoundId;
    private boolean muted;
    private SoundPool soundPool;
    /**
     * Music volume as a fraction of its maximum, 0 to 1, taken once in the constructor.
     */
    private float volume;
    
    public SoundManager(Context context) {
        super();
        // Up to 10 simultaneous streams on the music stream; quality 0 is the default.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        this.awwSoundId = this.soundPool.load(context, R.raw.aww, 1);
        this.beepSoundId = this.soundPool.load(context, R.raw.beep1, 1);
        this.winSoundId = this.soundPool.load(context, R.raw.winpopup, 1);
        this.buttonSoundId = this.soundPool.load(context, R.raw.button, 1);
        AudioManager audioManager = (AudioManager)context.getSystemService("audio");
        // Example: stream volume 6 with a maximum of 15 gives 6 / 15 = 0.4 for both channels.
        this.volume = ((float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) / ((float)audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        SharedPreferences settings = context.getSharedPreferences("easy_game_preferences", Context.MODE_PRIVATE);
        // An unset preference reads as false, so the manager starts muted until sound is switched
        // on.
        this.muted = !settings.getBoolean("sound_enabled", false);
    }
    
    public void playAww() {
        if(!this.muted) {
            // Arguments: equal left and right volume, priority 1, loop 0 so it plays once, and
            // rate 1 for normal speed.
            this.soundPool.play(this.awwSoundId, this.volume, this.volume, 1, 0, 1f);
        }
    }
    
    public void playBeep() {
        if(!this.muted) {
            this.soundPool.play(this.beepSoundId, this.volume, this.volume, 1, 0, 1.0f);
        }
    }
    
    public void playButton() {
        if(!this.muted) {
            this.soundPool.play(this.buttonSoundId, this.volume, this.volume, 1, 0, 1.0f);
        }
    }
    
    public void playWinPopup() {
        if(!this.muted) {
            this.soundPool.play(this.winSoundId, this.volume, this.volume, 1, 0, 1.0f);
        }
    }
    
    public void setMuted(boolean value) {
        // Changes only the in-memory flag; the stored preference is left as it is.
        this.muted = value;
    }
}
