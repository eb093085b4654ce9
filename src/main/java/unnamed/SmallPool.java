/*
 * Two shared pools, each created with size 16 at class load; nothing else is added to PoolBase.
 */
package unnamed;

public final class SmallPool extends PoolBase {
    public static final SmallPool primaryPool;
    public static final SmallPool secondaryPool;

    static {
        primaryPool = new SmallPool(16);
        secondaryPool = new SmallPool(16);
    }

    public SmallPool(int size) {
        super(size);
    }
}
