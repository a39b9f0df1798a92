/*
 * Static helpers for dp-to-pixel conversion, reading the four level sets from the app's private
 * file "levels", and checking for an active network.
 */
package mivevan;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.evrelin.in.bubblesquash.game.GameLevel;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class GameUtils {
    public GameUtils() {
        super();
    }
    
    public static float dpToPx(float dp, Context context) {
        // densityDpi divided by 160 gives the scale. At 480 dpi, 10 dp gives 480 / 160 * 10 = 30
        // px.
        return context.getResources().getDisplayMetrics().densityDpi / 160f * dp;
    }
    
    public static LevelSet loadLevels(Context context) {
        LevelSet levels;
        // try-with-resources closes both streams, on failure too.
        try (FileInputStream fis = context.openFileInput("levels");
                ObjectInputStream ois = new ObjectInputStream(fis)) {
            // Four GameLevel arrays are read in the order they were written. A missing file, a
            // wrong type or a short stream goes to the catch, and the method returns null.
            levels = new LevelSet(GameLevel[].class.cast(ois.readObject()), GameLevel[].class.cast(ois.readObject()), GameLevel[].class.cast(ois.readObject()), GameLevel[].class.cast(ois.readObject()));
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
        
        return levels;
    }
    
    public static boolean isNetworkAvailable(Activity context) {
        // True whenever an active network exists; its connected state is not checked.
        return ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo() != null;
    }
}
