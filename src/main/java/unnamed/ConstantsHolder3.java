/*
 * Holds one shared value produced lazily by Lazies.lazyOf over IndexedFactory(11).
 */
package unnamed;

public abstract class ConstantsHolder3 {
    public static final LazyHolder VALUE = Lazies.lazyOf(new IndexedFactory(11));
}
