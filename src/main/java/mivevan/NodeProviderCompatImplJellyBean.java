package mivevan;

/**
 * API 16 to 18: the bridge only uses calls present since API 16, so the provider is the KitKat one.
 */
class NodeProviderCompatImplJellyBean implements NodeProviderCompatImpl {
    
    @Override
    public Object createProvider(NodeProviderCompat compat) {
        return new NodeProviderCompatImplKitKat().createProvider(compat);
    }
}
