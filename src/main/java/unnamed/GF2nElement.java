/*
 * Adds trace and half-trace to elements of a binary field of degree m, where m comes from
 * getFieldSize, and makes subtraction equal addition. Both sums are built with an addition chain
 * over the bits of their term count. This takes a number of squarePow, add and square steps that
 * grows with log2 of the count, not with the count itself. isSpecialType only reports whether the
 * element is a SpecialFieldElement.
 */
package unnamed;

public abstract class GF2nElement extends AlertEvent {
    public boolean isSpecialType() {
        return this instanceof SpecialFieldElement;
    }

    /**
     * Computes x + x^2 + x^4 + ... + x^(2^(m-1)). The running sum holds the first k terms, where k
     * is the top bits of m read so far. Raising it by squarePow(k) and adding itself doubles it to
     * 2k terms, and each 1 bit adds one more term via square plus x. For m = 5 (binary 101) the
     * sums are x, then x + x^2, then four terms, then five.
     */
    public int trace() {
        int m = getFieldSize();
        AlertEvent alertEvent = this;
        int i = 31 - Integer.numberOfLeadingZeros(m);
        int i2 = 1;
        while (i > 0) {
            alertEvent = alertEvent.squarePow(i2).add(alertEvent);
            i--;
            i2 = m >>> i;
            if ((i2 & 1) != 0) {
                alertEvent = alertEvent.square().add(this);
            }
        }
        // A correct sum is 0 or 1, and any other value is reported as an internal error.
        if (alertEvent.isZero()) {
            return 0;
        }
        if (alertEvent.isOne()) {
            return 1;
        }
        throw new IllegalStateException("Internal error in trace calculation");
    }

    /**
     * Sums x^(4^j) for j from 0 to (m-1)/2, which is (m+1)/2 terms. It uses the same doubling
     * chain as trace but squares 2k times, so terms step by powers of four. For m = 5 there are 3
     * terms (binary 11): x, then x + x^4, then the 1 bit gives x + x^4 + x^16.
     */
    public AlertEvent halfTrace() {
        int m = getFieldSize();
        if ((m & 1) != 0) {
            int i = m + 1 >>> 1;
            int i2 = 31 - Integer.numberOfLeadingZeros(i);
            int i3 = 1;
            AlertEvent alertEvent = this;
            while (i2 > 0) {
                alertEvent = alertEvent.squarePow(i3 << 1).add(alertEvent);
                i2--;
                i3 = i >>> i2;
                if ((i3 & 1) != 0) {
                    alertEvent = alertEvent.squarePow(2).add(this);
                }
            }
            return alertEvent;
        }
        throw new IllegalStateException("Half-trace only defined for odd m");
    }

    public GF2nElement(int i) {
        super(i);
    }

    // In characteristic 2, subtraction is the same as addition
    @Override
    public AlertEvent subtract(AlertEvent alertEvent) {
        return add(alertEvent);
    }
}
