/*
 * Holds one eagerly created registry of BubbleListeners and forwards each bubble-move update to
 * every listener, in the order they were added.
 */
package mivevan;

import java.util.ArrayList;

public class ListenerHub {

    private static ListenerHub instance = new ListenerHub();
    private ArrayList listeners = new ArrayList();

    private ListenerHub() {
    }

    public static ListenerHub getInstance() {
        return instance;
    }

    public void notifyListeners(int touchesProvided, int combo, int level, int score, int touchesLeft) {
        // A listener added twice gets each update twice, and removeListener drops only one of
        // those entries.
        for (int i = 0; i < listeners.size(); ++i) {
            ((BubbleListener)listeners.get(i)).onBubbleMoved(touchesProvided, combo, level, score, touchesLeft);
        }
    }

    public void addListener(BubbleListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BubbleListener listener) {
        listeners.remove(listener);
    }

}
