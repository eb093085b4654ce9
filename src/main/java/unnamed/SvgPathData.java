/*
 * Three uses share four untyped fields. The string constructor makes a cursor over trimmed text,
 * with helpers that skip separators and read floats, flags, units, words and quoted strings. As a
 * PathBuilder it records each drawing call as one command byte plus that call's coordinates in a
 * float array, and replay feeds them to another PathBuilder in the same order. The four-argument
 * constructor instead holds a bitmap or a source together with two ints.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Locale;
import java.util.Objects;

public class SvgPathData implements PathBuilder {
    /**
     * In path mode this is the float[] of coordinates, in text mode the number parser, and in the
     * four-argument constructor the Source2.
     */
    public Object values;
    /**
     * In path mode this is the byte[] of commands, in text mode the trimmed String, and in the
     * four-argument constructor the Bitmap.
     */
    public Object buffer;
    /**
     * In path mode this counts the commands recorded; in text mode it is the read cursor, from 0
     * to limit.
     */
    public int position;
    /**
     * In path mode this counts the floats recorded; in text mode it is the trimmed length.
     */
    public int limit;

    public SvgPathData(Bitmap bitmap, Source2 source2, int loadedFrom, int extra) {
        // Exactly one of bitmap and source must be non-null; both or neither throws
        // AssertionError. A loadedFrom of zero is rejected as null.
        if ((bitmap != null) == (source2 != null))
            throw new AssertionError();
        this.buffer = bitmap;
        this.values = source2;
        if (loadedFrom == 0) throw new NullPointerException("loadedFrom == null");
        this.position = loadedFrom;
        this.limit = extra;
    }

    public SvgPathData(Source2 source2, int loadedFrom) {
        this(null, Objects.requireNonNull(source2, "source == null"), loadedFrom, 0);
    }

    public SvgPathData(String str) {
        this.position = 0;
        this.limit = 0;
        this.values = new AesGcmKeyParameters((byte) 0, 0);
        String trim = str.trim();
        this.buffer = trim;
        this.limit = trim.length();
    }

    /**
     * Leaves buffer and values null. Every path call casts them to byte[] and float[], so both
     * arrays must be set before recording starts.
     */
    public SvgPathData() {
    }

    public static boolean isWhitespace(int i) {
        // Only space, line feed, carriage return and tab count as whitespace here.
        return i == 32 || i == 10 || i == 13 || i == 9;
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        // Command 3 is followed by four floats: the control point, then the end point.
        appendByte((byte) 3);
        ensureCapacity(4);
        float[] coords = (float[]) this.values;
        int i = this.limit;
        this.limit = i + 1;
        coords[i] = x1;
        int i2 = this.limit;
        this.limit = i2 + 1;
        coords[i2] = y1;
        int i3 = this.limit;
        this.limit = i3 + 1;
        coords[i3] = x2;
        int i4 = this.limit;
        this.limit = i4 + 1;
        coords[i4] = y2;
    }

    @Override
    public void arcTo(float rx, float ry, float xAxisRotation, boolean largeArcFlag, boolean sweepFlag, float x, float y) {
        // The command byte packs the flags: 4 marks an arc, 2 the large-arc flag and 1 the sweep
        // flag. For example, largeArc true with sweep false stores 6. Five floats follow: rx, ry,
        // rotation, then the end point.
        int i = sweepFlag ? 1 : 0;
        appendByte((byte) ((largeArcFlag ? 2 : 0) | i | 4));
        ensureCapacity(5);
        float[] coords = (float[]) this.values;
        int i2 = this.limit;
        this.limit = i2 + 1;
        coords[i2] = rx;
        int i3 = this.limit;
        this.limit = i3 + 1;
        coords[i3] = ry;
        int i4 = this.limit;
        this.limit = i4 + 1;
        coords[i4] = xAxisRotation;
        int i5 = this.limit;
        this.limit = i5 + 1;
        coords[i5] = x;
        int i6 = this.limit;
        this.limit = i6 + 1;
        coords[i6] = y;
    }

    public void appendByte(byte b) {
        int i = this.position;
        byte[] commands = (byte[]) this.buffer;
        // A full command array is replaced by one twice as long. For example, a 4-byte array
        // holding 4 commands grows to 8 before the fifth command is stored.
        if (i == commands.length) {
            byte[] grown = new byte[commands.length * 2];
            System.arraycopy(commands, 0, grown, 0, commands.length);
            this.buffer = grown;
        }
        byte[] current = (byte[]) this.buffer;
        int i2 = this.position;
        this.position = i2 + 1;
        current[i2] = b;
    }

    @Override
    public void close() {
        // Close is command 8 and stores no coordinates.
        appendByte((byte) 8);
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        // Command 2 carries six floats: two control points, then the end point.
        appendByte((byte) 2);
        ensureCapacity(6);
        float[] coords = (float[]) this.values;
        int i = this.limit;
        this.limit = i + 1;
        coords[i] = x1;
        int i2 = this.limit;
        this.limit = i2 + 1;
        coords[i2] = y1;
        int i3 = this.limit;
        this.limit = i3 + 1;
        coords[i3] = x2;
        int i4 = this.limit;
        this.limit = i4 + 1;
        coords[i4] = y2;
        int i5 = this.limit;
        this.limit = i5 + 1;
        coords[i5] = x3;
        int i6 = this.limit;
        this.limit = i6 + 1;
        coords[i6] = y3;
    }

    /**
     * Advances first and then returns the char at the new position, so it yields the character
     * after the current one. With "ab" at position 0, it moves to 1 and returns 'b'; the next call
     * moves to 2 and returns -1. At the end it returns -1 without moving.
     */
    public int nextChar() {
        int i = this.position;
        if (i == this.limit) return -1;
        int i2 = i + 1;
        this.position = i2;
        if (i2 < this.limit) return ((String) this.buffer).charAt(i2);
        return -1;
    }

    /**
     * Flags are single characters, so two calls on "10" give true then false with no separator
     * between them. A null argument returns null without reading. A leading separator is consumed
     * even when no flag follows it.
     */
    public Boolean parseFlag(Object obj) {
        if (obj != null) {
            skipCommaSeparator();
            int i = this.position;
            if (i != this.limit) {
                char charAt = ((String) this.buffer).charAt(i);
                if (charAt == '0' || charAt == '1') {
                    this.position++;
                    return Boolean.valueOf(charAt == '1');
                }
                return null;
            }
            return null;
        }
        return null;
    }

    public float parseOptionalFloat(float defaultValue) {
        // A NaN default returns NaN without consuming input, so a chain of reads stops after its
        // first failure.
        if (Float.isNaN(defaultValue)) return Float.NaN;
        skipCommaSeparator();
        return parseFloat();
    }

    public boolean consumeChar(char c) {
        int i = this.position;
        boolean matched = i < this.limit && ((String) this.buffer).charAt(i) == c;
        if (matched) this.position++;
        return matched;
    }

    public boolean consumeString(String str) {
        int length = str.length();
        int i = this.position;
        // The bounds check comes first, so substring never reads past the end of the text.
        boolean matched = i <= this.limit - length && ((String) this.buffer).substring(i, i + length).equals(str);
        if (matched) this.position += length;
        return matched;
    }

    public void ensureCapacity(int additional) {
        float[] coords = (float[]) this.values;
        // Grows by one doubling when fewer than additional slots remain after limit.
        if (coords.length < this.limit + additional) {
            float[] grown = new float[coords.length * 2];
            System.arraycopy(coords, 0, grown, 0, coords.length);
            this.values = grown;
        }
    }

    public boolean isAtEnd() {
        return this.position == this.limit;
    }

    public void replay(PathBuilder pathBuilder) {
        int i = 0;
        // The float index i advances by each command's coordinate count: 2 for moveTo and lineTo,
        // 4 for quadTo, 6 for cubicTo, 5 for an arc and 0 for close. Any byte other than 0, 1, 2,
        // 3 and 8 is read as an arc, and its low two bits restore the flags.
        for (int i2 = 0; i2 < this.position; i2++) {
            byte b = ((byte[]) this.buffer)[i2];
            if (b != 0) {
                if (b != 1) {
                    if (b != 2) {
                        if (b != 3) {
                            if (b != 8) {
                                boolean largeArc = (b & 2) != 0;
                                boolean sweep = (b & 1) != 0;
                                float[] coords = (float[]) this.values;
                                pathBuilder.arcTo(coords[i], coords[i + 1], coords[i + 2], largeArc, sweep, coords[i + 3], coords[i + 4]);
                                i += 5;
                            } else {
                                pathBuilder.close();
                            }
                        } else {
                            float[] coords2 = (float[]) this.values;
                            int i3 = i + 1;
                            float f = coords2[i];
                            int i4 = i3 + 1;
                            pathBuilder.quadTo(f, coords2[i3], coords2[i4], coords2[i4 + 1]);
                            i = i4 + 2;
                        }
                    } else {
                        float[] coords3 = (float[]) this.values;
                        pathBuilder.cubicTo(coords3[i], coords3[i + 1], coords3[i + 2], coords3[i + 3], coords3[i + 4], coords3[i + 5]);
                        i += 6;
                    }
                } else {
                    float[] coords4 = (float[]) this.values;
                    int i5 = i + 1;
                    pathBuilder.lineTo(coords4[i], coords4[i5]);
                    i = i5 + 1;
                }
            } else {
                float[] coords5 = (float[]) this.values;
                int i6 = i + 1;
                pathBuilder.moveTo(coords5[i], coords5[i6]);
                i = i6 + 1;
            }
        }
    }

    @Override
    public void lineTo(float x, float y) {
        appendByte((byte) 1);
        ensureCapacity(2);
        float[] coords = (float[]) this.values;
        int i = this.limit;
        this.limit = i + 1;
        coords[i] = x;
        int i2 = this.limit;
        this.limit = i2 + 1;
        coords[i2] = y;
    }

    /**
     * Unlike nextChar, this returns the char at the current position and then advances. It returns
     * null at the end.
     */
    public Integer nextCharOrNull() {
        int i = this.position;
        if (i == this.limit) return null;
        this.position = i + 1;
        return Integer.valueOf(((String) this.buffer).charAt(i));
    }

    @Override
    public void moveTo(float x, float y) {
        // Command 0 carries two floats; lineTo, as command 1, uses the same layout.
        appendByte((byte) 0);
        ensureCapacity(2);
        float[] coords = (float[]) this.values;
        int i = this.limit;
        this.limit = i + 1;
        coords[i] = x;
        int i2 = this.limit;
        this.limit = i2 + 1;
        coords[i2] = y;
    }

    public float parseFloat() {
        AesGcmKeyParameters aesGcmKeyParameters = (AesGcmKeyParameters) this.values;
        String str = (String) this.buffer;
        // The parser returns NaN on failure, leaving position unchanged. On success its keyLength
        // holds the index just past the number, and that index becomes the new position.
        float parseFloat = aesGcmKeyParameters.parseFloat(this.position, this.limit, str);
        if (!Float.isNaN(parseFloat)) this.position = aesGcmKeyParameters.keyLength;
        return parseFloat;
    }

    public FontSize parseLength() {
        float parseFloat = parseFloat();
        if (Float.isNaN(parseFloat)) return null;
        int parseUnit = parseUnit();
        // A missing number returns null. A number with no recognised unit after it gets unit code
        // 1.
        if (parseUnit == 0) return new FontSize(parseFloat, 1);
        return new FontSize(parseFloat, parseUnit);
    }

    public String parseQuotedString() {
        int nextChar;
        String str = (String) this.buffer;
        if (isAtEnd()) return null;
        int i = this.position;
        char charAt = str.charAt(i);
        // With 'ab' at position 0, nextChar stops on the closing quote at 3; the cursor then moves
        // to 4 and ab is returned. If there is no closing quote, the cursor is restored and null
        // is returned.
        if (charAt != '\'' && charAt != '\"') return null;
        do {
            nextChar = nextChar();
            if (nextChar == -1) break;
        } while (nextChar != charAt);
        if (nextChar == -1) {
            this.position = i;
            return null;
        }
        int i2 = this.position;
        this.position = i2 + 1;
        return str.substring(i + 1, i2);
    }

    public String parseWord() {
        return parseUntil(' ', false);
    }

    public String parseUntil(char end, boolean includeWhitespace) {
        int nextChar;
        String str = (String) this.buffer;
        if (isAtEnd()) return null;
        char charAt = str.charAt(this.position);
        // Returns null without moving when at the end, when the first char is end, or when the
        // first char is whitespace and includeWhitespace is false. Otherwise it scans to the first
        // end char, to whitespace when excluded, or to the end of text. It returns the span before
        // that point and leaves the terminator unread.
        if ((includeWhitespace || !isWhitespace(charAt)) && charAt != end) {
            int i = this.position;
            do {
                nextChar = nextChar();
                if (nextChar == -1) {
                    break;
                }
            } while (nextChar != end && (includeWhitespace || !isWhitespace(nextChar)));
            return str.substring(i, this.position);
        }
        return null;
    }

    public int parseUnit() {
        String str = (String) this.buffer;
        if (isAtEnd()) return 0;
        // A percent sign consumes one char and yields unit code 9.
        if (str.charAt(this.position) == '%') {
            this.position++;
            return 9;
        }
        int i = this.position;
        // Other units are two letters, lowercased and then matched by unitFromName. If fewer than
        // two chars remain, or unitFromName throws IllegalArgumentException, the result is 0 and
        // the cursor does not move.
        if (i > this.limit - 2) return 0;
        try {
            int unit = Interpolation.unitFromName(str.substring(i, i + 2).toLowerCase(Locale.US));
            this.position += 2;
            return unit;
        } catch (IllegalArgumentException unused) {
            return 0;
        }
    }

    public float parseCommaFloat() {
        // Works like parseFloat but skips an optional comma separator first.
        skipCommaSeparator();
        AesGcmKeyParameters aesGcmKeyParameters = (AesGcmKeyParameters) this.values;
        String str = (String) this.buffer;
        float parseFloat = aesGcmKeyParameters.parseFloat(this.position, this.limit, str);
        if (!Float.isNaN(parseFloat)) this.position = aesGcmKeyParameters.keyLength;
        return parseFloat;
    }

    public boolean skipCommaSeparator() {
        // Skips whitespace, at most one comma, then more whitespace. With "  , 5" the cursor stops
        // on '5' and true is returned. Without a comma, only the leading whitespace is consumed
        // and false is returned.
        skipWhitespace();
        int i = this.position;
        if (i == this.limit) return false;
        if (((String) this.buffer).charAt(i) != ',') return false;
        this.position++;
        skipWhitespace();
        return true;
    }

    public void skipWhitespace() {
        while (true) {
            int i = this.position;
            if (i >= this.limit || !isWhitespace(((String) this.buffer).charAt(i)))
                return;
            this.position++;
        }
    }
}
