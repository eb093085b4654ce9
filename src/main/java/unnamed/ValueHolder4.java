/*
 * Abstract cloneable holder of one HeldValue, initially HeldValues.DEFAULT. Equality and hash code
 * depend only on that value, so instances of different subclasses holding equal values compare
 * equal.
 */
package unnamed;

public abstract class ValueHolder4 implements Cloneable {
    public HeldValue value = HeldValues.DEFAULT;

    @Override
    public final ValueHolder4 clone() {
        try {
            // Object.clone copies fields shallowly, so the clone shares the same HeldValue
            // instance. Because the class implements Cloneable, the catch branch only wraps a
            // checked exception.
            return (ValueHolder4) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object that) {
        return !(that instanceof ValueHolder4)
                ? false
                : ObjectsUtils.areEqual(this.value, ((ValueHolder4) that).value);
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0; any other value uses its own hashCode, keeping equal holders'
        // hashes equal.
        return this.value != null ? this.value.hashCode() : 0;
    }
}
