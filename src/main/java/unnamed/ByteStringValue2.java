/*
 * Wraps a byte array as a value with type code 6 that compares, hashes and serializes by its
 * contents. Equality accepts any CborDataItem whose type code is also 6. It compares bytes
 * directly against another ByteStringValue2, or against the bytes of the other item's asBinary()
 * view. writeTo emits a header sized to the length, then the raw bytes.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ByteStringValue2 extends MessagePackString implements ExtendedSource {
    public ByteStringValue2(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CborDataItem)) {
            return false;
        }
        CborDataItem cborDataItem = (CborDataItem) obj;
        int type = ((AbstractMessageValue) cborDataItem).getType$cbor();
        if (type == 0) {
            throw null;
        }
        if (type != 6) {
            return false;
        }
        byte[] own = this.bytes;
        // A peer of the same class has its array compared directly, without going through
        // asBinary().
        if (obj instanceof ByteStringValue2) {
            byte[] other = ((ByteStringValue2) obj).bytes;
            return Arrays.equals(own, other);
        }
        // Other items with the same type code are compared through their binary view, cast to
        // MessagePackString to reach its bytes.
        byte[] other = ((MessagePackString) cborDataItem.asBinary()).bytes;
        return Arrays.equals(own, Arrays.copyOf(other, other.length));
    }

    @Override
    public final int getType$cbor() {
        return 6;
    }

    @Override
    public final ExtendedSource asBinary() {
        return this;
    }

    @Override
    public final int hashCode() {
        // Hashes the contents, matching the Arrays.equals comparison in equals, so equal values
        // share a hash.
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final void writeTo(CborWriter cborWriter) throws IOException {
        byte[] own = this.bytes;
        int length = own.length;
        // header byte picks the width of the length field
        if (length < 256) {
            // Example: a 300-byte array fails the first test and takes the 16-bit branch, while
            // 65536 bytes or more get a 32-bit length.
            cborWriter.writeTypeAndByte((byte) -60, (byte) length);
        } else if (length < 65536) {
            cborWriter.writeTypeAndShort((byte) -59, (short) length);
        } else {
            cborWriter.writeTypeAndInt((byte) -58, length);
        }
        cborWriter.writeBytes(own);
    }

    @Override
    public final ExtendedSource toBinary() {
        return this;
    }
}
