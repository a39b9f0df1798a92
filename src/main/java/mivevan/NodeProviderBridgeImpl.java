/*
 * Adapts a NodeProviderCompat to the NodeProviderBridge calls. Each call is forwarded to the
 * provider, and NodeCompat results are unwrapped through getInfo into the raw info objects the
 * platform side expects. performAction passes through unchanged.
 */
package mivevan;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridge implementation.
 *
 * @see NodeProviderCompat
 */
class NodeProviderBridgeImpl implements NodeProviderBridge {
    
    /**
     * Implementation.
     */
    final NodeProviderCompatImplKitKat impl;
    
    /**
     * The provider.
     */
    final NodeProviderCompat provider;
    
    NodeProviderBridgeImpl(NodeProviderCompatImplKitKat impl, NodeProviderCompat provider) {
        this.impl = impl;
        this.provider = provider;
    }
    
    @Override
    public Object getNode(int virtualDescendantId) {
        // A null node is returned as null instead of being unwrapped.
        NodeCompat node = provider.getNode(virtualDescendantId);
        return node == null ? null : node.getInfo();
    }
    
    @Override
    public List findNodesByText(String text, int virtualDescendantId) {
        // A null list (the default search) stays null; otherwise every item must be a NodeCompat.
        List result = provider.findNodesByText(text, virtualDescendantId);
        if (result == null) {
            return null;
        }
        // A new list holds one raw info per provider item, in the provider's order. The provider's
        // own list is left as it is.
        List tmp = new ArrayList();
        int size = result.size();
        for (int i = 0; i < size; i++) {
            tmp.add(((NodeCompat) result.get(i)).getInfo());
        }
        return tmp;
    }
    
    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The boolean result of the provider is returned unchanged.
        return provider.performAction(virtualViewId, action, arguments);
    }
}
