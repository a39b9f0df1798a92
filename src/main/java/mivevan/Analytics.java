/*
 * Wraps one Google Analytics Tracker behind a lazily created shared instance, so callers fetch it
 * with getInstance and report user actions by passing one of the ACTION_ strings to sendEvent.
 */
package mivevan;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {

    private Tracker tracker;

    public static Analytics instance;

    // Event Action
    public static String ACTION_RATE = "rate";
    public static String ACTION_SOUND = "sound";
    public static String ACTION_RESTART  ="restart";
    public static String ACTION_SAVE_RESUME  ="save_Resume";
    public static String ACTION_TUTORIAL  ="tutorial";
    public static String ACTION_RESUME  ="resume";
    public static String ACTION_NEW_GAME  ="new_game";
    public static String ACTION_LEADERBOARD  ="leaderboard";


    private Analytics(Context context){
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker("UA-XXXXXXXX-X");
    }

    /**
     * Only the first call's context builds the tracker; later calls return that same instance and
     * ignore their context.
     */
    public static Analytics getInstance(Context context){
        if(instance == null){
            instance = new Analytics(context);
        }
        return instance;
    }

    /**
     * Sends the action as both the event action and the label, under the fixed category
     * "category".
     */
    public void sendEvent(String action){
        tracker.send(new HitBuilders.EventBuilder().setCategory("category").setAction(action).setLabel(action).build());
    }

}
