/*
 * Primitive ASN.1 value around a byte array. Its length and encoding hand the array to ByteWriter
 * with tag 22, equality compares contents, and toString turns the bytes into text through
 * AlgorithmNames.fromBytes.
 */
package unnamed;

import java.util.Arrays;

/**
 * Represents a string value that encapsulates a byte array.
 */
public final class ByteStringValue
        extends Asn1Object {

    /**
     * Stored as passed in, so later changes by the caller to the array show through.
     */
    public final byte[] bytes;

    public ByteStringValue(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        return ByteWriter.lengthOfEncoding(bytes.length, withTag);
    }

    @Override
    public final void encode(ByteWriter byteWriter, boolean taggedEncoding) {
        byteWriter.writeEncoded(22, bytes, taggedEncoding);
    }

    @Override
    public final boolean asn1Equals(Asn1Object that) {
        // Any other Asn1Object type is unequal. Two instances holding {1, 2} in different arrays
        // are equal, because Arrays.equals compares elements.
        if (!(that instanceof ByteStringValue)) {
            return false;
        }
        ByteStringValue other = ((ByteStringValue) that);
        return Arrays.equals(bytes, other.bytes);
    }

    @Override
    public final int hashCode() {
        return ByteUtils.hash(bytes);
    }

    @Override
    public final String toString() {
        return AlgorithmNames.fromBytes(bytes);
    }
}
