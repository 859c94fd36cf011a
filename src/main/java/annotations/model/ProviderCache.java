/*
 * Singleton holder with one mutable static slot for a shared MethodPair, which starts out null.
 */
package annotations.model;

public final class ProviderCache {
    public static final ProviderCache INSTANCE = new ProviderCache();

    public static MethodPair cachedPair;
}
