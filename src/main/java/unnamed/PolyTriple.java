/*
 * Holds three long arrays and merges another triple into them element-wise through
 * PolyMath.combine, one array at a time.
 */
package unnamed;

import java.util.Arrays;

public class PolyTriple {

    public final long[] first;
    public final long[] second;
    public final long[] third;

    /**
     * Copies the first 10 entries of each PolyDefaults.DEFAULT array, so accumulate never mutates
     * the shared defaults; a shorter source is padded with zeros.
     */
    public PolyTriple() {
        final PolyTriple defaults = PolyDefaults.DEFAULT;
        first = Arrays.copyOf(defaults.first, 10);
        second = Arrays.copyOf(defaults.second, 10);
        third = Arrays.copyOf(defaults.third, 10);
    }

    /**
     * Stores the given arrays without copying, so accumulate changes the caller's arrays.
     */
    public PolyTriple(final long[] first1, final long[] second1, final long[] third1) {
        this.first = first1;
        second     = second1;
        third      = third1;
    }

    public final void accumulate(final PolyTriple other, final int endBit) {
        PolyMath.combine(first, other.first, endBit);
        PolyMath.combine(second, other.second, endBit);
        PolyMath.combine(third, other.third, endBit);
    }

    /**
     * Copies the first 10 entries of fc into f; this triple's own arrays are not involved.
     */
    public void copyInto(final long[] f, final long[] fc) {
        System.arraycopy(fc, 0, f, 0, 10);
    }
}
