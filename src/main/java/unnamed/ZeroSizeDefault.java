/*
 * FixedBase subclass that passes 0 to its superclass, from either constructor.
 */
package unnamed;

public class ZeroSizeDefault extends FixedBase {
    public ZeroSizeDefault() {
        super(0);
    }

    public ZeroSizeDefault(int i) {
        super(0);
    }
}
