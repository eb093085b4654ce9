/*
 * Multiplies a point by a scalar through an endomorphism. The scalar is reduced modulo the group
 * order and split by the CurveProcessor into two parts. The point and its mapped image then each
 * get a wNAF table through curve.precompute under the keys "bc_endo" and "bc_wnaf".
 * AbstractSingleton.shamirsTrick walks both digit strings together against those tables.
 */
package unnamed;

import java.math.BigInteger;

public final class EndomorphismMultiplier extends PaidSubscriptionIntents
{
    public final EllipticCurve curve;
    public final CurveProcessor splitter;

    public EndomorphismMultiplier(final EllipticCurve curve, final CurveProcessor endomorphismExtraData)
    {
        // multiplyPoint reduces the scalar modulo the order, so a curve without a known order is
        // rejected here, before any multiplication.
        if (curve.order == null)
        {
            throw new IllegalArgumentException("Need curve with known group order");
        }
        this.curve = curve;
        this.splitter = endomorphismExtraData;
    }

    @Override
    public final LookupResult multiplyPoint(final LookupResult pointProjective, final BigInteger bigInteger)
    {
        final EllipticCurve curve = pointProjective.curve;
        final EllipticCurve curve2 = pointProjective.curve;
        // A point from any other curve is rejected, since the splitter and the tables are tied to
        // this curve.
        if (!this.curve.sameAs(curve))
        {
            throw new IllegalStateException();
        }
        final BigInteger mod = bigInteger.mod(curve2.order);
        final CurveProcessor splitter = this.splitter;
        final BigInteger[] parts = splitter.decomposeScalar(mod);
        final BigInteger bigInteger2 = parts[0];
        final BigInteger bigInteger3 = parts[1];
        // Only magnitudes are encoded as wNAF. Each part's sign is kept and applied by swapping
        // the positive and negative precomputed arrays below.
        final boolean negativeFirst = bigInteger2.signum() < 0;
        final boolean negativeSecond = bigInteger3.signum() < 0;
        final BigInteger abs = bigInteger2.abs();
        final BigInteger abs2 = bigInteger3.abs();
        // The window width is chosen by Converters.windowSize from the longer magnitude's bit
        // length, with 8 passed as a limit. Each width read back from a table is clamped to 8
        // again.
        final int bitLength = Math.max(abs.bitLength(), abs2.bitLength());
        final ParameterSpecImpl precomp = Converters.precompute(pointProjective, Converters.windowSize(bitLength, 8, Converters.WINDOW_SIZE_CUTOFFS));
        // The mapped point is fetched or created through the curve's precompute hook. Its table is
        // built by MultiCallback from the first table and the splitter's pointMap.
        final LookupResult mapped = ((EndoPrecompInfo) curve2.precompute(pointProjective, "bc_endo", new CallbackAdapter3(24, splitter, pointProjective))).mappedPoint;
        final AdapterHolder pointMap = splitter.pointMap;
        final ParameterSpecImpl mappedPrecomp = (ParameterSpecImpl) mapped.curve.precompute(mapped, "bc_wnaf", new MultiCallback(precomp, pointMap));
        final int width = Math.min(8, precomp.width);
        final int mappedWidth = Math.min(8, mappedPrecomp.width);
        // negative scalar parts use the negated precomputed points
        final LookupResult[] array = negativeFirst ? precomp.preCompNeg : precomp.preComp;
        final LookupResult[] array2 = negativeSecond ? mappedPrecomp.preCompNeg : mappedPrecomp.preComp;
        // array3 and array4 are the opposite arrays, used for negative wNAF digits, so negating a
        // part just reads its tables the other way round.
        final LookupResult[] array3 = negativeFirst ? precomp.preComp : precomp.preCompNeg;
        final LookupResult[] array4 = negativeSecond ? mappedPrecomp.preComp : mappedPrecomp.preCompNeg;
        final byte[] wnaf = Converters.windowNaf(width, abs);
        return AbstractSingleton.shamirsTrick(array, array3, wnaf, array2, array4, Converters.windowNaf(mappedWidth, abs2));
    }
}
