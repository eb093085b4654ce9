/*
 * Holds a scalar checked against curve parameters and rejects any value outside 1 to n − 1, where
 * n is the curve's n field. For example, with n = 7 the values 0 and 7 fail and 6 passes.
 */
package unnamed;

import java.math.BigInteger;

public final class PrivateScalarParameters extends BaseParams {
    public final BigInteger scalar;

    public PrivateScalarParameters(BigInteger bigInteger, CurveParams curveParams) {
        super(true, curveParams);
        if (bigInteger.compareTo(BigIntegerConstants.ONE) < 0 || bigInteger.compareTo(curveParams.n) >= 0) {
            throw new IllegalArgumentException("Scalar is not in the interval [1, n - 1]");
        }
        this.scalar = bigInteger;
    }
}
