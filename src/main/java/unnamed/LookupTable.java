/*
 * Holds size entries in one flat long array, each 2×sizeMask words with the x words before the y
 * words, and rebuilds an entry as a LookupPair of binary field elements sharing the curve's field
 * size and the indices array. lookup reads one entry by offset; lookupConstantTime reads every
 * entry and keeps the wanted one.
 */
package unnamed;

public final class LookupTable extends CoroutineUtils {
    public final int[] indices;
    public final F2mCurve params;
    public final int size;
    public final int sizeMask;
    public final long[] table;

    public LookupTable(F2mCurve params, int size, int sizeMask, long[] table, int[] indices) {
        this.size = size;
        this.sizeMask = sizeMask;
        this.table = table;
        this.indices = indices;
        this.params = params;
    }

    public final LookupPair buildPair(long[] xVals, long[] yVals) {
        int fieldSize = this.params.fieldSize;
        return new LookupPair(this.params, new BinaryFieldElement(fieldSize, this.indices, new LongArray(xVals)), new BinaryFieldElement(fieldSize, this.indices, new LongArray(yVals)), 0);
    }

    @Override // unnamed.CoroutineUtils
    public final int getCount() {
        return this.size;
    }

    @Override // unnamed.CoroutineUtils
    public final LookupResult lookup(int index) {
        int width = this.sizeMask;
        long[] xVals = new long[width];
        long[] yVals = new long[width];
        // Entries sit 2×width longs apart: with width 3 and index 2, offset is 12, so x comes from
        // 12 to 14 and y from 15 to 17.
        int offset = (index * width) << 1;
        for (int k = 0; k < width; k++) {
            long[] entries = this.table;
            xVals[k] = entries[offset + k];
            yVals[k] = entries[offset + width + k];
        }
        return buildPair(xVals, yVals);
    }

    @Override // unnamed.CoroutineUtils
    public final LookupResult lookupConstantTime(int index) {
        int width = this.sizeMask;
        long[] xVals = new long[width];
        long[] yVals = new long[width];
        int offset = 0;
        // Scans every entry and keeps the wanted one through a mask, so the access pattern does not depend on the index.
        for (int entry = 0; entry < this.size; entry++) {
            // Equal entry and index give (0 − 1) >> 31 = −1, all ones once widened to long; any
            // other entry gives a non-negative difference, which shifts to 0. An index outside 0
            // to size−1 matches nothing and yields all-zero words.
            long mask = (entry ^ index) - 1 >> 31;
            for (int k = 0; k < width; k++) {
                long[] entries = this.table;
                xVals[k] = xVals[k] ^ (entries[offset + k] & mask);
                yVals[k] = (entries[(width + offset) + k] & mask) ^ yVals[k];
            }
            offset += width << 1;
        }
        return buildPair(xVals, yVals);
    }
}
