/*
 * Turns bytes into C-style escaped text. The byte-array, ByteString and String entry points all
 * feed the single loop in escapeBytes(ByteSequence), which emits named escapes, printable ASCII
 * unchanged, and three-digit octal for every other byte.
 */
package unnamed;

import com.google.protobuf.ByteString;

/** Escaping methods for C/C++ style string/bytes literals in text format. */
public final class TextEscapes {

    private TextEscapes() {}

    public static String escapeBytes(ByteSequence input) {
        // The initial capacity equals the input size, which is the minimum output length, since
        // every byte emits at least one character.
        final StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            final byte b = input.byteAt(i);
            switch (b) {
                    // Java does not recognize \a or \v, apparently.
                case 0x07:
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 0x0b:
                    builder.append("\\v");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                default:
                    // Java bytes are signed, so every byte above 0x7f is negative, fails this
                    // range test and is escaped as octal.
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append(((char) b));
                    } else {
                        // Three-digit octal escape
                        builder.append('\\');
                        // The masks keep only the low eight bits of the sign-extended value: byte
                        // 0xff (-1) gives the digits 3, 7, 7, so it prints as a backslash followed
                        // by 377, and byte 0x01 prints as a backslash followed by 001.
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    /** Escapes double quotes and backslashes in a String. */
    public static String escapeDoubleQuotesAndBackslashes(final String input) {
        // Backslashes are doubled before quotes are escaped; in the reverse order, the backslash
        // just added before each quote would be doubled again.
        return input.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /** Escapes a string after encoding it as UTF-8. */
    public static String escapeText(final String input) {
        // Each non-ASCII character becomes one octal escape per UTF-8 byte: é encodes to the bytes
        // 0xc3 0xa9 and comes out as backslash 303 backslash 251.
        return escapeBytes(ByteString.copyFromUtf8(input));
    }

    /** Escapes the bytes of a {@link ByteString}. */
    public static String escapeBytes(final ByteString input) {
        return escapeBytes(
                new ByteSequence() {
                    @Override
                    public byte byteAt(int offset) {
                        return input.byteAt(offset);
                    }

                    @Override
                    public int size() {
                        return input.size();
                    }
                });
    }

    /** Escapes the bytes of a byte array. */
    public static String escapeBytes(final byte[] input) {
        return escapeBytes(
                new ByteSequence() {
                    @Override
                    public byte byteAt(int offset) {
                        return input[offset];
                    }

                    @Override
                    public int size() {
                        return input.length;
                    }
                });
    }
}
