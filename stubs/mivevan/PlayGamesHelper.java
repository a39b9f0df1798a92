package mivevan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * Stand-in for the app's boundary to Google Play Games, a sign-in service whose SDK is not served
 * here. connect() signs a local player in at once; leaderboards and achievements show the best
 * score kept here in a toast.
 */
public class PlayGamesHelper {
    private static PlayGamesHelper instance;

    private final Context context;
    private CompletionCallback listener;
    private boolean connected;
    private int bestScore;

    private PlayGamesHelper(Context context) {
        super();
        this.context = context.getApplicationContext();
    }

    public static PlayGamesHelper getInstance(Context context) {
        if(instance == null) {
            instance = new PlayGamesHelper(context);
        }
        return instance;
    }

    public boolean isPlayGamesInstalled() {
        try {
            this.context.getPackageManager().getPackageInfo("com.google.android.play.games", 0);
            return true;
        }
        catch(PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The completion is posted, as a real connection completes later: a listener set right after
     * connect() is told.
     */
    public void connect() {
        this.connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    /** Only marks the local player as not connected. */
    public void signOut() {
        this.connected = false;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void setListener(CompletionCallback listener) {
        this.listener = listener;
    }

    public void submitScore(int score) {
        Log.i("PlayGamesHelper", "score submitted: " + score);
        if(score > this.bestScore) {
            this.bestScore = score;
        }
    }

    public void showLeaderboards() {
        Toast.makeText(this.context, "Leaderboard: best level " + this.bestScore, Toast.LENGTH_SHORT).show();
    }

    public void showAchievements() {
        Toast.makeText(this.context, "Achievements: best level " + this.bestScore, Toast.LENGTH_SHORT).show();
    }

    public void handleActivityResult(int request, int response, Intent data) {
    }
}
