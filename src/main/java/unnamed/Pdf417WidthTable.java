/*
 * Exposes a static table of eight widths per PDF417 symbol pattern, computed once from ZXing's
 * symbol table when the class loads.
 */
package unnamed;

import com.google.zxing.pdf417.PDF417Common;

import java.lang.reflect.Array;

public abstract class Pdf417WidthTable {
    public static final float[][] widthTable;

    // Precomputes, for every PDF417 symbol, the eight module run widths normalized to the 17-module symbol width.
    static {
        int length = PDF417Common.SYMBOL_TABLE.length;
        int[] dimensions = new int[2];
        dimensions[1] = 8;
        dimensions[0] = length;
        // Sized as [symbol count][8], one row for each entry in SYMBOL_TABLE.
        widthTable = (float[][]) Array.newInstance((Class<?>) float.class, dimensions);
        int l = 0;
        while (true) {
            int[] symbols = PDF417Common.SYMBOL_TABLE;
            if (l >= symbols.length) {
                break;
            }
            int current = symbols[l];
            // The scan starts from the lowest bit, so the first run measured is the rightmost one
            // in the pattern.
            int previousBit = current & 1;
            int to = 0;
            while (to < 8) {
                float count = 0.0f;
                int bit;
                // Counts consecutive bits equal to previousBit, shifting each counted bit off the
                // low end.
                while (true) {
                    bit = current & 1;
                    if (bit != previousBit) {
                        break;
                    }
                    count += 1.0f;
                    current >>= 1;
                }
                // Runs read from the low end are stored from index 7 downward. For example, a
                // first run of 3 modules stores 3/17, about 0.176, at index 7.
                widthTable[l][7 - to] = count / 17.0f;
                to++;
                // The next run is counted against the bit that ended this one, so runs alternate
                // in value.
                previousBit = bit;
            }
            l++;
        }
    }
}
