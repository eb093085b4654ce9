/*
 * Its equals accepts only other StrictEqualityType objects, then defers to the inherited
 * comparison.
 */
package unnamed;

public final class StrictEqualityType extends ValueHolder4 {

    public StrictEqualityType()
    {
        super();
    }

    @Override
    public final boolean equals(final Object obj)
    {
        return obj instanceof StrictEqualityType && super.equals(obj);
    }
}
