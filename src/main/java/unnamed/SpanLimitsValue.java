/*
 * Stateless singleton whose instances all compare equal and whose toString reports a fixed set of
 * limits.
 */
package unnamed;

public final class SpanLimitsValue {
    public static final SpanLimitsValue INSTANCE = new SpanLimitsValue();

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        return object instanceof SpanLimitsValue;
    }

    /**
     * A fixed hash keeps hashCode consistent with equals, since every instance equals every other.
     */
    @Override
    public final int hashCode() {
        return -1523315930;
    }

    /**
     * The text is constant because the class has no fields to describe.
     */
    @Override
    public final String toString() {
        return "SpanLimitsValue{maxNumberOfAttributes=128, maxNumberOfEvents=128, maxNumberOfLinks=128, maxNumberOfAttributesPerEvent=128, maxNumberOfAttributesPerLink=128, maxAttributeValueLength=2147483647}";
    }
}
