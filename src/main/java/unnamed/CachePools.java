/*
 * Holds one shared static IndexedThreadLocal, constructed with the argument 8.
 */
package unnamed;

public abstract class CachePools {
    public static final IndexedThreadLocal pool = new IndexedThreadLocal(8);
}
