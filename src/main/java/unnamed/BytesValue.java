/*
 * ASN.1 primitive value that wraps raw bytes and is encoded under universal tag 20. It equals
 * another BytesValue only when the byte contents match, and it is hashed and printed through
 * helper utilities.
 */
package unnamed;

import java.util.Arrays;

public final class BytesValue
    extends Asn1Object
{
    /**
     * Stored as given without copying, so later changes to the array change the encoding, the
     * equality and the hash.
     */
    public final byte[] bytes;

    public BytesValue(byte[] bytes)
    {
        this.bytes = bytes;
    }

    @Override
    public final int encodedLength(boolean withTag)
    {
        // The length depends only on the byte count and on whether the tag is included.
        return ByteWriter.encodedLength(bytes.length, withTag);
    }

    @Override
    public final void encode(ByteWriter out, boolean withTag)
    {
        // universal tag 20 (T61String)
        out.writeEncoded(20, bytes, withTag);
    }

    @Override
    public final boolean isConstructed()
    {
        return false;
    }

    @Override
    public final boolean asn1Equals(Asn1Object other)
    {
        if (!(other instanceof BytesValue)) {
            return false;
        }
        BytesValue that = (BytesValue)other;

        return Arrays.equals(this.bytes, that.bytes);
    }

    @Override
    public final int hashCode()
    {
        return ByteUtils.hash(bytes);
    }

    @Override
    public final String toString()
    {
        return AlgorithmNames.toText(bytes);
    }
}
