/*
 * Finds, once at class initialization, where a String keeps its byte[] contents and its byte coder
 * field, plus the base offset of byte arrays, all through UnsafeAccess. isAvailable is true only
 * when both field offsets were found, so callers can check it before reading String internals
 * directly.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class UnsafeStringLayout {
    // Offsets of String's internal fields, or -1 when they can't be read through Unsafe.
    public static final long valueOffset;
    public static final long coderOffset;
    public static final int byteArrayBaseOffset;
    public static final boolean isAvailable;

    static {
        long valueFieldOffset;
        if (UnsafeAccess.unsafeAvailable) {
            try {
                Field declaredField = String.class.getDeclaredField("value");
                // A char[] value field leaves the offset at -1; a missing field or an access
                // failure throws and is caught below with the same result.
                if (declaredField.getType() == byte[].class) {
                    valueFieldOffset = UnsafeAccess.objectFieldOffset(declaredField);
                } else {
                    valueFieldOffset = -1L;
                }
            } catch (Exception e) {
                valueFieldOffset = -1L;
            }
        } else {
            valueFieldOffset = -1L;
        }
        valueOffset = valueFieldOffset;
        long coderFieldOffset = -1L;
        if (UnsafeAccess.unsafeAvailable) {
            try {
                Field declaredField = String.class.getDeclaredField("coder");
                if (declaredField.getType() == Byte.TYPE) {
                    coderFieldOffset = UnsafeAccess.objectFieldOffset(declaredField);
                }
            } catch (Exception e) {
                coderFieldOffset = -1L;
            }
        }
        coderOffset = coderFieldOffset;
        // Not part of isAvailable; it is -1 only when Unsafe itself is unavailable.
        byteArrayBaseOffset = UnsafeAccess.unsafeAvailable ? UnsafeAccess.byteArrayBaseOffset() : -1;
        isAvailable = valueOffset != -1L && coderOffset != -1L;
    }
}
