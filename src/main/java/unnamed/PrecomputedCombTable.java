/*
 * Holds count curve points packed in one byte array, each entry being blockSize bytes of x then
 * blockSize bytes of y, read as unsigned big-endian numbers and rebuilt as points on the given
 * curve. lookup reads every entry and keeps only the requested one by masking, while lookupVar
 * jumps straight to the entry's offset.
 */
package unnamed;

import java.math.BigInteger;

public final class PrecomputedCombTable extends AnalyticsEvent {
    public final int count, blockSize;
    public final byte[] table;
    public final EllipticCurve curve;
    public PrecomputedCombTable(final EllipticCurve curve, final int count, final int blockSize, final byte[] encoded) {
        this.count = count;
        this.blockSize = blockSize;
        this.table = encoded;
        this.curve = curve;
    }

    @Override
    public int getSize() {
        return count;
    }

    @Override
    public CurvePoint lookup(final int index) {
        int n = blockSize;
        byte[] r1 = new byte[n];
        byte[] r2 = new byte[n];

        int off = 0;

        // For index 2, i = 2 gives (0 - 1) >> 31 = -1, all ones, and i = 3 gives (1 - 1) >> 31 =
        // 0; an index of count or more matches nothing and yields zero coordinates.
        for (int i = 0; i < this.count; ++i) {
            // All ones for the requested entry, zero otherwise, so every entry is read.
            int mask = ((i ^ index) - 1) >> 31;

            for (int j = 0; j < blockSize; ++j) {
                r1[j] ^= (table[off + j] & mask);
                r2[j] ^= (table[off + blockSize + j] & mask);
            }

            off += (blockSize * 2);
        }

        BigInteger px = new BigInteger(1, r1), py = new BigInteger(1, r2);

        return curve.createPoint(curve.fromBigInteger(px), curve.fromBigInteger(py));
    }

    @Override
    public CurvePoint lookupVar(final int index) {
        // For blockSize 32 and index 3 the entry starts at byte 192, with x in bytes 192 to 223
        // and y in 224 to 255; an index past the table throws ArrayIndexOutOfBoundsException.
        int off = index * blockSize * 2;

        byte[] r1 = new byte[blockSize];
        byte[] r2 = new byte[blockSize];

        for (int i = 0; i < blockSize; ++i) {
            r1[i] = table[off + i];
            r2[i] = table[off + blockSize + i];
        }

        BigInteger px = new BigInteger(1, r1), py = new BigInteger(1, r2);

        return curve.createPoint(curve.fromBigInteger(px), curve.fromBigInteger(py));
    }
}
