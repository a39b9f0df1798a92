/*
 * Receives the touch, combo, level, score and remaining-touch counts when a bubble move is
 * reported.
 */
package mivevan;

public interface BubbleListener {
    void onBubbleMoved(int touchesProvided, int combo, int level, int score, int touchesLeft);
}
