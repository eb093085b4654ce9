/*
 * Decodes a fixed-width numeric field from the decoder's information bits and appends it to a
 * builder, with subclasses choosing the prefix and the value shown.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public abstract class DigitBlockDecoder extends ExpandedFieldDecoder {
    public abstract int extractValue(int value);

    public abstract void appendValue(int value, StringBuilder sb);

    public DigitBlockDecoder(BitArray bitArray) {
        super(bitArray);
    }

    public final void decodeNumeric(StringBuilder sb, int initialPosition, int numberOfBits) {
        int rawValue = GeneralFieldDecoder.extractNumericValue(getGeneralDecoder().information, initialPosition, numberOfBits);
        appendValue(rawValue, sb);
        int value = extractValue(rawValue);
        // Pads to six digits: for 4321 the divisors 100000 and 10000 give quotient 0, so "004321"
        // is appended, and 5 becomes "000005".
        int divisor = 100000;
        for (int i = 0; i < 5; i++) {
            if (value / divisor == 0) {
                sb.append('0');
            }
            divisor /= 10;
        }
        sb.append(value);
    }
}
