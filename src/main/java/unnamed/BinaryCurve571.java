/*
 * Describes one binary-field elliptic curve over a 571-bit field. The constructor passes the field
 * size and three further values to AbstractF2mCurve, then fills the inherited a, b, n and h fields
 * and the coordinate system. The factory methods then create points and packed batches sized for
 * 571-bit elements. Each instance keeps its own point at infinity, and copy builds a fresh curve
 * rather than sharing one.
 */
package unnamed;

import java.math.BigInteger;

public final class BinaryCurve571 extends AbstractF2mCurve {

    public static final AlertEvent[] ONES = { new FieldElement(CurveConstants.ONE) };

    public static final FieldElement COEFFICIENT_B = new FieldElement(new BigInteger(1,
            HexCodec.decode("02F40E7E2221F295DE297117B7F3D62F5C6A97FFCB8CEFF1CD6BA8CE4A9A18AD84FFABBD8EFA59332BE7AD6756A66E294AFD185A78FF12AA520E4DE739BACA0C7FFEFF7F2955727A")));

    /**
     * Computed once at class load; it must stay below COEFFICIENT_B, since static fields
     * initialize in text order and sqrt would otherwise be called on null.
     */
    public static final FieldElement B_SQRT = (FieldElement) COEFFICIENT_B.sqrt();

    public final LookupPair infinity;

    public BinaryCurve571() {
        super(571, 2, 5, 10);
        this.infinity = new LookupPair(this, null, null, 18);
        this.a = new FieldElement(BigInteger.valueOf(1L));
        this.b = COEFFICIENT_B;
        this.n = new BigInteger(1, HexCodec.decode(
                "03FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFE661CE18FF55987308059B186823851EC7DD9CA1161DE93D5174D66E8382E9BB2FE84E47"));
        this.h = BigInteger.valueOf(2L);
        this.coordinateSystem = 6;
    }

    @Override
    public final EllipticCurve copy() {
        return new BinaryCurve571();
    }

    @Override
    public final CoroutineUtils createBatch(final LookupResult[] ps, final int count) {
        // Each point takes 18 longs, 9 for x then 9 for y (9 × 64 = 576 bits, enough for 571); for
        // count 2 the array holds 36 longs and the second point's y starts at index 27. Only the
        // first count entries of ps are read, and each must have FieldElement coordinates.
        final long[] limbs = new long[18 * count];
        int off = 0;
        for (int i = 0; i < count; ++i) {
            final LookupResult p = ps[i];
            ByteUtils.copyLimbs(((FieldElement) p.x).limbs, limbs, off);
            ByteUtils.copyLimbs(((FieldElement) p.y).limbs, limbs, (off + 9));
            off += 18;
        }
        return new BinaryPointBatch(this, count, limbs, 1);
    }

    @Override
    public final LookupResult createPoint(AlertEvent x, AlertEvent y) {
        return new LookupPair(this, x, y, 18);
    }

    @Override
    public final LookupResult createPoint(AlertEvent x, AlertEvent y, AlertEvent[] zs) {
        return new LookupPair(this, x, y, zs, 18);
    }

    @Override
    public final AlertEvent fromBigInteger(BigInteger x) {
        return new FieldElement(x);
    }

    @Override
    public final int getFieldSize() {
        return 571;
    }

    @Override
    public final LookupResult getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean supportsCoordinateSystem(int coords) {
        return coords == 6;
    }

    @Override
    public final boolean isKoblitz() {
        return false;
    }
}
