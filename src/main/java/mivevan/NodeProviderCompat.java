package mivevan;

import android.os.Build;
import android.os.Bundle;

import java.util.List;

/**
 * Helper for accessing features in {@link AccessibilityNodeProvider}.
 */
public class NodeProviderCompat {
    
    /**
     * Picked once from the SDK level and shared by all instances.
     */
    private static final NodeProviderCompatImpl IMPL;
    
    /**
     * The provider.
     */
    private final Object mProvider;
    
    static {
        // Use the most recent implementation available.
        if (Build.VERSION.SDK_INT >= 19) {
            // 19 and up: KitKat; 16 to 18: Jelly Bean; older: base.
            IMPL = new NodeProviderCompatImplKitKat();
        } else if (Build.VERSION.SDK_INT >= 16) {
            IMPL = new NodeProviderCompatImplJellyBean();
        } else {
            IMPL = new NodeProviderCompatImplBase();
        }
    }
    
    /**
     * Creates a node provider that delegates to this object.
     */
    public NodeProviderCompat() {
        // Hands out this before subclass constructors run; the provider calls back into the
        // overridable methods below.
        mProvider = IMPL.createProvider(this);
    }
    
    /**
     * Wraps the given provider object.
     *
     * @param provider The provider.
     */
    public NodeProviderCompat(Object provider) {
        mProvider = provider;
    }
    
    /**
     * @see AccessibilityNodeProvider#createAccessibilityNodeInfo(int)
     */
    public NodeCompat getNode(int virtualDescendantId) {
        // Subclasses override this; null means no node.
        return null;
    }
    
    /**
     * Gets the underlying accessibility node provider.
     *
     * @return The provider.
     */
    public Object getProvider() {
        return mProvider;
    }
    
    /**
     * @see AccessibilityNodeProvider#findAccessibilityNodeInfosByText(String, int)
     */
    public List findNodesByText(String text, int virtualDescendantId) {
        return null;
    }
    
    /**
     * @see AccessibilityNodeProvider#performAction(int, int, android.os.Bundle)
     */
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
