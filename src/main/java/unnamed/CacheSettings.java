/*
 * Holds one shared default CacheConfig built from fixed constant values.
 */
package unnamed;

public abstract class CacheSettings {
    public static final CacheConfig DEFAULT = new CacheConfig(200, 10000, 81920, 10485760L, 604800000L);
}
