package mivevan;

/**
 * API 19 and up: a {@link NodeProviderWrapper} over a {@link NodeProviderBridgeImpl}.
 */
class NodeProviderCompatImplKitKat implements NodeProviderCompatImpl {
    
    @Override
    public Object createProvider(NodeProviderCompat compat) {
        return new NodeProviderWrapper(new NodeProviderBridgeImpl(this, compat));
    }
}
