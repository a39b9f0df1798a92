package mivevan;

/**
 * Wraps a raw accessibility node info for {@link NodeProviderCompat}.
 */
public class NodeCompat {
    
    /**
     * The raw node info.
     */
    private final Object mInfo;
    
    /**
     * Wraps the given node info.
     *
     * @param info The raw node info.
     */
    public NodeCompat(Object info) {
        mInfo = info;
    }
    
    /**
     * @return The raw node info.
     */
    public Object getInfo() {
        return mInfo;
    }
}
