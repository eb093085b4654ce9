/*
 * Pairs a fraction width with an arbitrary value and reports the width through getValue.
 */
package unnamed;

/**
 * Holds a fraction width, which must be between 1 and 9, together with an associated value.
 */
public final class FractionDigitsPrinter extends ValueProvider2 {

    public final int width;
    public final Object fraction;

    public FractionDigitsPrinter(final int width, Object fraction) {
        // Bounds are inclusive: a width of 1 or 9 is accepted, while 0 or 10 throws
        // IllegalArgumentException before any field is set.
        if (width >= 1 && width <= 9) {
            this.width = width;
            this.fraction = fraction;
        } else {
            throw new IllegalArgumentException("Fraction width out of bounds: " + width);
        }
    }

    @Override
    public final int getValue() {
        return this.width;
    }

    @Override
    public final ValueProvider2 withValue(final int newValue) {
        return new FractionDigitsPrinter(this.width, this.fraction);
    }
}
