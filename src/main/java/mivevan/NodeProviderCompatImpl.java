package mivevan;

/**
 * Version-specific way of making the platform provider for a {@link NodeProviderCompat}.
 */
interface NodeProviderCompatImpl {
    
    /**
     * @return The platform provider that delegates to the given object, or null.
     */
    Object createProvider(NodeProviderCompat compat);
}
