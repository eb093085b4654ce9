/*
 * Lowercase hexadecimal lookup tables, filled once in the static block, plus a decoder that turns
 * pairs of hex characters into bytes using them.
 */
package unnamed;

import java.util.Arrays;

public abstract class HexCodec2 {

	public static final boolean[] IS_HEX_CHAR = new boolean[Character.MAX_VALUE];
	public static final byte[] HEX_VALUES = new byte[0x80];
	// First half: high-nibble digit of each byte value; second half: low-nibble digit.
	public static final char[] HEX_DIGITS = new char[512];

	static {
		for (int i = 0; i < 256; i++) {
			// For byte 0xa7 (167), HEX_DIGITS[167] is 'a' and HEX_DIGITS[167 | 0x100], which is
			// index 423, is '7'.
			HEX_DIGITS[i] = "0123456789abcdef".charAt(i >>> 4);
			HEX_DIGITS[i | 0x100] = "0123456789abcdef".charAt(i & 0xf);
		}

		// -1 marks non-hex characters. Only '0'-'9' and 'a'-'f' receive values, so uppercase
		// digits are rejected.
		Arrays.fill(HEX_VALUES, (byte) -1);
		for (int i = 0; i < 16; i++) {
			HEX_VALUES["0123456789abcdef".charAt(i)] = (byte) (i);
		}

		for (int i = 0; i < IS_HEX_CHAR.length; i++) {
			IS_HEX_CHAR[i] = ('0' <= i && i <= '9') ||
					('a' <= i && i <= 'f');
		}
	}

	public static void decodeHex(CharSequence string, int length, byte[] out) {
		int strPos = 0;

		// Each pass consumes two characters and writes one byte. length should be even, and out
		// must hold length / 2 bytes.
		while (strPos < length) {
			int byteIndex = strPos / 2;

			final char c1 = string.charAt(strPos);
			final char c2 = string.charAt(strPos + 1);

			byte b1 = 0, b2 = 0;

			// The < 0x80 check keeps the HEX_VALUES index in range. For example, "3f" yields (3 <<
			// 4) | 15 = 63.
			if (c1 < '\u0080' && (b1 = HEX_VALUES[c1]) != -1) {
				if (c2 < '\u0080' && (b2 = HEX_VALUES[c2]) != -1) {
					out[byteIndex] = (byte) ((b1 << 4) | b2);
					strPos += 2;
					continue;
				}
				throw new IllegalArgumentException(StringConcat.appendChar("invalid character ", c2));
			}

			throw new IllegalArgumentException(StringConcat.appendChar("invalid character ", c1));
		}
	}
}
