/*
 * Computes, once at class load, the Ed25519 prime, the curve constant d, 2d, √−1 and the
 * base-point tables. The arithmetic is done exactly with BigInteger, and each result is turned
 * into Field25519 limbs through a 32-byte little-endian encoding. addPoints supplies every
 * addition and doubling, toPrecomp the (y+x, y−x, 2dxy) form kept in the tables, and
 * toLittleEndian32 the bytes. The base point must be complete before the two table loops run,
 * since both start from it.
 */
package unnamed;

import java.math.BigInteger;

public abstract class Ed25519Tables
{
    public static final long[] baseTable;
    public static final BigInteger fieldPrime;
    public static final long[] twoDTable;
    public static final long[] sqrtMinusOneTable;
    public static final BigInteger curveD;
    public static final BigInteger twoD;
    public static final PolyTriple[][] precompTable;
    public static final PolyTriple[] baseMultiples;
    static
    {
        fieldPrime = BigInteger.valueOf(2L).pow(255).subtract(BigInteger.valueOf(19L));
        // d = −121665/121666 mod p, computed by multiplying with a modular inverse; the final mod
        // keeps it in [0, p).
        curveD = BigInteger.valueOf(-121665L).multiply(BigInteger.valueOf(121666L).modInverse(fieldPrime)).mod(fieldPrime);
        twoD = BigInteger.valueOf(2L).multiply(curveD).mod(fieldPrime);
        // Since 2 is a non-residue mod p, 2^((p−1)/4) is a square root of −1. It is used below to
        // correct x and is stored as sqrtMinusOneTable.
        final BigInteger sqrtMinusOne = BigInteger.valueOf(2L).modPow(fieldPrime.subtract(BigInteger.ONE).divide(BigInteger.valueOf(4L)), fieldPrime);
        // base point: y = 4/5, x recovered from the curve equation and made even
        final PointExtended pointExtended = new PointExtended();
        pointExtended.y = BigInteger.valueOf(4L).multiply(BigInteger.valueOf(5L).modInverse(fieldPrime)).mod(fieldPrime);
        final BigInteger xSquared = pointExtended.y.pow(2).subtract(BigInteger.ONE).multiply(Ed25519Tables.curveD.multiply(pointExtended.y.pow(2)).add(BigInteger.ONE).modInverse(Ed25519Tables.fieldPrime));
        // Because p ≡ 5 mod 8, this power squares to xSquared or to −xSquared. The check below
        // catches the second case and multiplies by √−1.
        BigInteger x = xSquared.modPow(Ed25519Tables.fieldPrime.add(BigInteger.valueOf(3L)).divide(BigInteger.valueOf(8L)), Ed25519Tables.fieldPrime);
        if (!x.pow(2).subtract(xSquared).mod(Ed25519Tables.fieldPrime).equals(BigInteger.ZERO)) {
            x = x.multiply(sqrtMinusOne).mod(Ed25519Tables.fieldPrime);
        }
        // Of the roots x and p−x, the even one is kept, matching the Ed25519 base point.
        if (x.testBit(0)) {
            x = Ed25519Tables.fieldPrime.subtract(x);
        }
        pointExtended.x = x;
        // Despite its name, baseTable holds d itself in Field25519 form.
        baseTable = Field25519.fromByteArray(toLittleEndian32(Ed25519Tables.curveD));
        twoDTable = Field25519.fromByteArray(toLittleEndian32(Ed25519Tables.twoD));
        sqrtMinusOneTable = Field25519.fromByteArray(toLittleEndian32(sqrtMinusOne));
        // 32 rows of 8 multiples, each row 256 times the previous one
        precompTable = new PolyTriple[32][8];
        PointExtended pointExtended2 = pointExtended;
        // pointExtended2 starts at B and is doubled eight times after each row, so
        // precompTable[i][j] is (j+1)·256^i·B; e.g. [1][2] is 3·256·B.
        for (int i = 0; i < 32; ++i) {
            PointExtended pointExtended3 = pointExtended2;
            for (int j = 0; j < 8; ++j) {
                Ed25519Tables.precompTable[i][j] = toPrecomp(pointExtended3);
                pointExtended3 = addPoints(pointExtended3, pointExtended2);
            }
            for (int j = 0; j < 8; ++j) {
                pointExtended2 = addPoints(pointExtended2, pointExtended2);
            }
        }
        // odd multiples of the base point
        final PointExtended doubled = addPoints(pointExtended, pointExtended);
        // The step is 2B, so baseMultiples[k] is (2k+1)·B, from B up to 15B.
        baseMultiples = new PolyTriple[8];
        PointExtended pointExtended4 = pointExtended;
        for (int k = 0; k < 8; ++k) {
            Ed25519Tables.baseMultiples[k] = toPrecomp(pointExtended4);
            pointExtended4 = addPoints(pointExtended4, doubled);
        }
    }
    
    /**
     * Affine twisted Edwards addition with a = −1: x3 = (x1y2+x2y1)/(1+d·x1x2y1y2) and y3 =
     * (y1y2+x1x2)/(1−d·x1x2y1y2), dividing by modInverse. Passing the same point twice doubles it.
     */
    public static PointExtended addPoints(final PointExtended pointExtended, final PointExtended pointExtended2) {
        final PointExtended pointExtended3 = new PointExtended();
        final BigInteger xy = pointExtended.x.multiply(pointExtended2.x).multiply(pointExtended.y).multiply(pointExtended2.y);
        final BigInteger dxy = Ed25519Tables.curveD.multiply(xy).mod(fieldPrime);
        pointExtended3.x = pointExtended.x.multiply(pointExtended2.y).add(pointExtended2.x.multiply(pointExtended.y)).multiply(BigInteger.ONE.add(dxy).modInverse(Ed25519Tables.fieldPrime)).mod(Ed25519Tables.fieldPrime);
        pointExtended3.y = pointExtended.y.multiply(pointExtended2.y).add(pointExtended.x.multiply(pointExtended2.x)).multiply(BigInteger.ONE.subtract(dxy).modInverse(Ed25519Tables.fieldPrime)).mod(Ed25519Tables.fieldPrime);
        return pointExtended3;
    }
    
    /**
     * Each coordinate is reduced into [0, p) first, so y−x is never negative and every value fits
     * the encoder.
     */
    public static PolyTriple toPrecomp(final PointExtended pointExtended) {
        return new PolyTriple(Field25519.fromByteArray(toLittleEndian32(pointExtended.y.add(pointExtended.x).mod(Ed25519Tables.fieldPrime))), Field25519.fromByteArray(toLittleEndian32(pointExtended.y.subtract(pointExtended.x).mod(Ed25519Tables.fieldPrime))), Field25519.fromByteArray(toLittleEndian32(Ed25519Tables.twoD.multiply(pointExtended.x).multiply(pointExtended.y).mod(Ed25519Tables.fieldPrime))));
    }
    
    /**
     * Requires 0 ≤ value < 2^255, so that toByteArray gives at most 32 big-endian bytes. These are
     * right-aligned and then the whole buffer is reversed; e.g. 258 = {1, 2} becomes dst[0]=2,
     * dst[1]=1.
     */
    public static byte[] toLittleEndian32(final BigInteger bigInteger) {
        final byte[] dst = new byte[32];
        final byte[] byteArray = bigInteger.toByteArray();
        System.arraycopy(byteArray, 0, dst, 32 - byteArray.length, byteArray.length);
        for (int i = 0; i < 16; ++i) {
            final byte b = dst[i];
            dst[i] = dst[31 - i];
            dst[31 - i] = b;
        }
        return dst;
    }
}
