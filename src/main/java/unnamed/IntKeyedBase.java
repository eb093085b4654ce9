/*
 * Abstract Quantity subclass that forwards its int constructor argument to the superclass.
 */
package unnamed;

public abstract class IntKeyedBase extends Quantity {
    public IntKeyedBase(int i) {
        super(i);
    }
}
