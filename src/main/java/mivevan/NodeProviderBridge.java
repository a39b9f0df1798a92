package mivevan;

import android.os.Bundle;

import java.util.List;

/**
 * Bridge interface for {@link NodeProviderCompat}.
 * <p/>
 * <ul>
 * <li>Signatures are identical to {@link AccessibilityNodeProvider}.</li>
 * <li>Returned nodes are raw node infos. see {@link NodeProviderBridgeImpl}.</li>
 * </ul>
 */
interface NodeProviderBridge {
    
    /**
     * Returns a raw node info or null; the wrapper casts it to AccessibilityNodeInfo.
     */
    Object getNode(int virtualViewId);
    
    List findNodesByText(String text, int virtualViewId);
    
    boolean performAction(int virtualViewId, int action, Bundle arguments);
}
