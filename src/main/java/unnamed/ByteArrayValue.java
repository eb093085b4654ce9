/*
 * Wraps a byte array as a primitive Asn1Object whose equality and encoding depend only on the
 * array's contents, and whose text form comes from AlgorithmNames.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayValue extends Asn1Object {
    public final byte[] bytes;

    /**
     * Keeps the caller's array itself, so later writes to that array change this value's equality,
     * hash and encoding.
     */
    public ByteArrayValue(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final boolean asn1Equals(Asn1Object asn1Object) {
        if (!(asn1Object instanceof ByteArrayValue)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((ByteArrayValue) asn1Object).bytes);
    }

    @Override
    public final void encode(ByteWriter byteWriter, boolean withTag) {
        byteWriter.writeEncoded(19, this.bytes, withTag);
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // Computed from the byte count alone.
        return ByteWriter.getEncodingLength(this.bytes.length, withTag);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same array that asn1Equals compares, through ByteUtils.hashBytes.
        return ByteUtils.hashBytes(this.bytes);
    }

    @Override
    public final String toString() {
        return AlgorithmNames.fromBytes(this.bytes);
    }
}
