package mivevan;

/**
 * Before API 16 there is no platform node provider.
 */
class NodeProviderCompatImplBase implements NodeProviderCompatImpl {
    
    @Override
    public Object createProvider(NodeProviderCompat compat) {
        return null;
    }
}
