/*
 * Key object that pairs a byte array with an int tag for use in hash-based collections; two keys
 * are equal only when their tags match and their arrays match element by element.
 */
package unnamed;

import java.util.Arrays;

public final class ByteKey {
    public final byte[] bytes;
    public final int tag;

    public ByteKey(byte[] bArr, int i) {
        this.bytes = ByteUtils.cloneArray(bArr);
        this.tag = i;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof ByteKey)) {
            return false;
        }
        ByteKey byteKey = (ByteKey) obj;
        if (byteKey.tag == this.tag) {
            z = Arrays.equals(this.bytes, byteKey.bytes);
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Combines the array hash and the tag with XOR.
        return ByteUtils.arrayHashCode(this.bytes) ^ this.tag;
    }
}
