/*
 * Platform AccessibilityNodeProvider whose three overridden methods each pass their arguments
 * straight to the bridge and return its answer. This is how framework calls reach a
 * NodeProviderCompat through NodeProviderBridgeImpl.
 */
package mivevan;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * {@link AccessibilityNodeProvider} that forwards its calls to a bridge.
 */
final class NodeProviderWrapper extends AccessibilityNodeProvider {
    
    /**
     * The bridge.
     */
    final NodeProviderBridge bridge;
    
    /**
     * Constructor.
     *
     * @param bridge The bridge.
     */
    NodeProviderWrapper(NodeProviderBridge bridge) {
        super();
        this.bridge = bridge;
    }
    
    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // The cast expects the bridge to return an AccessibilityNodeInfo or null; any other object
        // throws ClassCastException.
        return (AccessibilityNodeInfo) bridge.getNode(virtualViewId);
    }
    
    @Override
    public List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // The bridge's list of raw infos is returned as is, null included.
        return bridge.findNodesByText(text, virtualViewId);
    }
    
    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return bridge.performAction(virtualViewId, action, arguments);
    }
}
