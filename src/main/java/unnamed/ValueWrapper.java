/*
 * BaseValue subclass that equals only other ValueWrapper instances, then defers to BaseValue.
 */
package unnamed;

public final class ValueWrapper extends BaseValue {
    @Override
    public final boolean equals(Object object) {
        return object instanceof ValueWrapper && super.equals(object);
    }
}
