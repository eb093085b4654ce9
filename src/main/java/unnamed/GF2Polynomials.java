/*
 * Builds a GaloisField over GF(2) from the exponents of an irreducible polynomial, passing the
 * fixed polynomialX along with it. Before building, it checks that the exponent list starts at 0
 * and strictly increases.
 */
package unnamed;

import java.math.BigInteger;

public abstract class GF2Polynomials {

    public static final BigIntPolynomial polynomialX = new BigIntPolynomial(BigInteger.valueOf(2));
    public static final BigIntPolynomial polynomialXPlusOne = new BigIntPolynomial(BigInteger.valueOf(3));

    public static GaloisField createField(int[] exponents) {
        // An empty array throws ArrayIndexOutOfBoundsException here. Example: {0, 1, 4} passes
        // both checks, while {0, 3, 3} fails in the loop at index 2.
        if (exponents[0] != 0) {
            throw new IllegalArgumentException("Irreducible polynomials in GF(2) must have constant term");
        }
        for (int i = 1; i < exponents.length; i++) {
            if (exponents[i] <= exponents[i - 1]) {
                throw new IllegalArgumentException("Polynomial exponents must be montonically increasing");
            }
        }
        IrreduciblePolynomial field = new IrreduciblePolynomial(exponents);
        return new GaloisField(polynomialX, field);
    }
}
