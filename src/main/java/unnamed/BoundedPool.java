/*
 * Holds four shared BoundedPool instances, created once when the class loads; all four pass the
 * same value, 16, to the BasePool constructor.
 */
package unnamed;

public final class BoundedPool extends BasePool {
    public static final BoundedPool sizeSmall;
    public static final BoundedPool sizeMedium;
    public static final BoundedPool sizeLarge;
    public static final BoundedPool sizeXLarge;

    public BoundedPool(int n) {
        super(n);
    }

    static {
        sizeSmall = new BoundedPool(16);
        sizeMedium = new BoundedPool(16);
        sizeLarge = new BoundedPool(16);
        sizeXLarge = new BoundedPool(16);
    }
}
