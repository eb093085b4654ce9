/*
 * Defines a Koblitz curve over a binary field of 409 bits, with a = 0, b = 1, cofactor 4, the
 * fixed group order given in hex, and a single coordinate system, numbered 6. It creates its
 * points as LookupPair objects and keeps one infinity point built with null coordinates. It
 * multiplies with a TauNafMultiplier and packs point lists into flat word tables for lookups.
 */
package unnamed;

import java.math.BigInteger;

public final class Sect409Curve extends AbstractF2mCurve {

    public static final AlertEvent[] defaultElements = new AlertEvent[]{new Sect409FieldElement(BigIntegerConstants.ONE)};
    public final LookupPair infinity;

    public Sect409Curve() {
        super(409, 87, 0, 0);
        // Built once per curve and returned by every getInfinity call.
        this.infinity = new LookupPair(this, null, null, 0xf);
        this.coefficientA = new Sect409FieldElement(BigInteger.valueOf(0L));
        this.coefficientB = new Sect409FieldElement(BigInteger.valueOf(1L));
        this.order = new BigInteger(1, HexCodec.decode("7FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFE5F83B2D4EA20400EC4557D5ED3E3E7CA5B4B5C83B8E01E5FCF"));
        this.cofactor = BigInteger.valueOf(4L);
        this.coordinateSystem = 6;
    }

    @Override
    public EllipticCurve copy() {
        return new Sect409Curve();
    }

    @Override
    public boolean isKoblitz() {
        return true;
    }

    @Override
    public PaidSubscriptionIntents createMultiplier() {
        return new TauNafMultiplier(2);
    }

    @Override
    public CoroutineUtils createLookupTable(LookupResult[] points, int length) {
        // each point takes 14 words: 7 for x, then 7 for y
        long[] table = new long[14 * length];
        // Example: for length 3 the table holds 42 longs, and point 1 has x at 14 to 20 and y at
        // 21 to 27. Seven 64-bit words give 448 bits, enough for a 409-bit element.
        int offset = 0;
        for (int index = 0; index < length; index++) {
            LookupResult point = points[index];
            GlideConstants.copy(((Sect409FieldElement) point.x).words, table, offset);
            GlideConstants.copy(((Sect409FieldElement) point.y).words, table, offset + 7);
            offset += 14;
        }
        return new CurveLookupTable(this, length, table, 28);
    }

    @Override
    public int getFieldSize() {
        return 409;
    }

    @Override
    public AlertEvent fromBigInteger(BigInteger bigInteger) {
        return new Sect409FieldElement(bigInteger);
    }

    @Override
    public LookupResult createPoint(AlertEvent x, AlertEvent y) {
        return new LookupPair(this, x, y, 0xf);
    }

    @Override
    public LookupResult createPoint(AlertEvent x, AlertEvent y, AlertEvent[] zs) {
        return new LookupPair(this, x, y, zs, 0xf);
    }

    @Override
    public LookupResult getInfinity() {
        return this.infinity;
    }

    @Override
    public boolean supportsCoordinateSystem(int i) {
        // Only system 6 is accepted, matching the one set in the constructor.
        return i == 6;
    }
}
