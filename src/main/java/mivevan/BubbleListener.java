package mivevan;

public interface BubbleListener {
    /**
     * Called once per registered listener by ListenerHub.notifyListeners, in registration order.
     */
    void onBubbleMoved(int bubbleId, int bubbleColor, int row, int col, int bubblePos);
}
