package unnamed;

import com.google.zxing.common.BitArray;

/**
 * A wrapper encoder for a range of bytes.
 */
public final class ByteRangeEncoder extends BaseEncoder {
    /**
     * The starting index for this encoder.
     */
    public final int start;
    public final int length;

    public ByteRangeEncoder(BaseEncoder prev, int start, int length) {
        super(prev);
        this.start = start;
        this.length = length;
    }

    @Override
    public final void encode(BitArray bits, byte[] text) {
        for (int i = 0; i < length; i++) {
            // Ranges of 32 to 62 bytes get a second short header just before byte 31.
            if (i == 0 || (i == 31 && length <= 62)) {
                // binary shift marker followed by the byte count
                bits.appendBits(31, 5);
                // Over 62 bytes, one header carries length minus 31 in 16 bits, e.g. 100 bytes
                // writes 69.
                if (length > 62) {
                    bits.appendBits(length - 31, 16);
                } else if (i == 0) {
                    // The first short header counts at most 31 bytes, e.g. 40 bytes writes 31 here
                    // and 9 before byte 31.
                    bits.appendBits(Math.min(length, 31), 5);
                } else {
                    bits.appendBits(length - 31, 5);
                }
            }
            bits.appendBits(text[start + i], 8);
        }
    }

    @Override
    public final String toString() {
        // Shows inclusive bounds, e.g. start 4 and length 3 print <4::6>.
        return "<" + start + "::" + (start + length - 1) + ">";
    }
}
