/*
 * ASN.1 structure pairing an algorithm identifier with a bit-string payload of key bytes. It is
 * built from an identifier plus either a key object, whose encoding is wrapped, or raw bytes, or
 * it is parsed by getInstance from a two-element sequence. toAsn1Object re-encodes the pair as a
 * sequence, and toDerPrimitive parses the payload bytes back into an ASN.1 object.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

public final class PublicKeyParser extends Asn1Object2 {
    public Encoder2 payload;
    public AlgorithmIdentifier2 identifier;

    public PublicKeyParser(AlgorithmIdentifier2 algId, Asn1Object2 publicKey) {
        this.payload = new BitStringValue(publicKey.toAsn1Object().getEncoded(), 0);
        this.identifier = algId;
    }

    public PublicKeyParser(AlgorithmIdentifier2 identifier, byte[] bb) {
        this.payload = new BitStringValue(bb, 0);
        this.identifier = identifier;
    }

    /**
     * Leaves both fields null for getInstance to fill.
     */
    public PublicKeyParser() {
    }

    /**
     * Returns the argument itself if it is already a PublicKeyParser, and null for null. Any other
     * object is read as a sequence, which must have exactly two elements or
     * IllegalArgumentException is thrown.
     */
    public static PublicKeyParser getInstance(Object oct) {
        if (oct instanceof PublicKeyParser) {
            return (PublicKeyParser)oct;
        }

        if (oct != null) {
            Asn1Sequence seq = Asn1Sequence.getInstance(oct);

            PublicKeyParser key = new PublicKeyParser();

            if (seq.size() != 2) {
                throw new IllegalArgumentException("Bad sequence size: " + seq.size());
            }

            Enumeration e = seq.getObjects();

            // Element order matters: the identifier comes first and the payload second.
            key.identifier = AlgorithmIdentifier2.getInstance(e.nextElement());
            key.payload = Encoder2.getInstance(e.nextElement());

            return key;
        }

        return null;
    }

    @Override
    public final Asn1Object toAsn1Object() {
        return new DerSequenceGenerator(identifier, payload);
    }

    public final Asn1Object toDerPrimitive()
            throws IOException {
        return Asn1Object.fromBytes(payload.getBytes());
    }
}
