/*
 * Holds a DefaultOptions of x, y and z long arrays plus a ten-entry digits array. multiply fills
 * all four arrays of a from pairwise products of b's arrays through CoinDetailsNavigator.multiply.
 * The copy constructor allocates fresh storage and fills it this way from right.
 */
package unnamed;

import java.util.Arrays;

public final class FieldElement {
    public final long[] digits;

    public final DefaultOptions coords;

    public FieldElement(DefaultOptions coords, long[] digits) {
        this.coords = coords;
        this.digits = digits;
    }

    /**
     * Fills the coordinates of {@code a} from products of the values of {@code b}.
     */
    public static void multiply(FieldElement a, FieldElement b) {
        CoinDetailsNavigator.multiply((long[]) a.coords.x, (long[]) b.coords.x, b.digits);
        CoinDetailsNavigator.multiply((long[]) a.coords.y, (long[]) b.coords.y, (long[]) b.coords.z);
        CoinDetailsNavigator.multiply((long[]) a.coords.z, (long[]) b.coords.z, b.digits);
        CoinDetailsNavigator.multiply(a.digits, (long[]) b.coords.x, (long[]) b.coords.y);
    }

    public FieldElement(FieldElement right) {
        this(1);
        multiply(this, right);
    }

    /**
     * Indicator 1 gives zeroed storage; any other value starts from PolyDefaults.DEFAULT_ELEMENT,
     * with the digits copied by Arrays.copyOf.
     */
    public FieldElement(int indicator) {
        if (indicator == 1) {
            coords = new DefaultOptions(8);
            digits = new long[10];
        } else {
            final FieldElement bb = PolyDefaults.DEFAULT_ELEMENT;
            coords = new DefaultOptions(bb.coords);
            digits = Arrays.copyOf(bb.digits, 10);
        }
    }
}
