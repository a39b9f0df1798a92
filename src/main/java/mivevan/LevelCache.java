package mivevan;

import com.evrelin.in.bubblesquash.game.GameLevel;

import java.util.HashMap;

/**
 * The level sets of the four modes, kept by key for the process.
 */
public class LevelCache {
    private static HashMap<String, GameLevel[]> levels = new HashMap<String, GameLevel[]>();

    public static void cacheLevels(String key, GameLevel[] levelSet) {
        levels.put(key, levelSet);
    }

    public static GameLevel[] getLevels(String key) {
        return levels.get(key);
    }
}
