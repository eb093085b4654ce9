/*
 * Base type for parsed ASN.1 values. fromBytes decodes exactly one object from a byte array.
 * Subclasses supply the encoded length, the encoding and structural equality. equals converts the
 * other side with toAsn1Object and then compares with asn1Equals.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public abstract class Asn1Object extends Asn1Object2 {
    public static Asn1Object fromBytes(byte[] encoding) throws IOException {
        Asn1Reader aIn = new Asn1Reader(new ByteArrayInputStream(encoding), encoding.length, false);

        try {
            Asn1Object result = aIn.readObject();

            // The input must hold one object and nothing more: a 10-byte array whose object ends
            // after 8 bytes leaves 2 available and is rejected.
            if (aIn.available() == 0) {
                return result;
            }

            throw new IOException("Extra data detected in stream");
        } catch (ClassCastException e) {
            throw new IOException("cannot recognise object in stream");
        }
    }

    public abstract boolean isConstructed();

    public abstract int encodedLength(boolean withTag);

    public abstract void encode(ByteWriter out, boolean withTag);

    @Override
    public final Asn1Object toAsn1Object() {
        return this;
    }

    public Asn1Object toDlObject() {
        return this;
    }

    public Asn1Object toDerObject() {
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Options)) {
            return false;
        }

        Asn1Object o = ((Options)other).toAsn1Object();

        return asn1Equals(o);
    }

    public abstract boolean asn1Equals(Asn1Object other);

    @Override
    public abstract int hashCode();

    public final boolean matches(Asn1Object other) {
        return this == other || asn1Equals(other);
    }
}
