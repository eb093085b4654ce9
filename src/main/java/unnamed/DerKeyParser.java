/*
 * Turns an encoded key blob into key material for a given parameter set, trying ASN.1 first. A
 * sequence yields two octet strings and a lone octet string yields one. The two static methods
 * differ only in their parameter and result types.
 */
package unnamed;

public final class DerKeyParser {
    /**
     * Set by the constructor and not read by either static method.
     */
    public final int value;

    public DerKeyParser(int value) {
        this.value = value;
    }

    // A sequence holds two octet strings, otherwise a single one; undecodable input is used as raw bytes.
    public static KeyMaterialParameters decodeSpec(DilithiumParameters spec, Encoder2 blob) {
        try {
            Asn1Object obj = Asn1Object.fromBytes(blob.getOctets());

            if (obj instanceof Asn1Sequence) {
                Asn1Sequence seq = Asn1Sequence.getInstance(obj);
                // The first element becomes the first byte-array argument and the second element
                // the second; elements after index 1 are ignored.
                ByteString pub = ByteString.getInstance(seq.getObjectAt(0));
                ByteString priv = ByteString.getInstance(seq.getObjectAt(1));

                return new KeyMaterialParameters(spec, pub.octets, priv.octets);
            }

            ByteString octet = ByteString.getInstance(obj);
            return new KeyMaterialParameters(spec, octet.octets);
        } catch (Exception e) {
            return new KeyMaterialParameters(spec, blob.getOctets());
        }
    }

    public static CurveKeyMaterialParameters decodeSpecWithCurve(CurveParameters spec, Encoder2 blob) {
        try {
            Asn1Object obj = Asn1Object.fromBytes(blob.getOctets());

            if (obj instanceof Asn1Sequence) {
                Asn1Sequence seq = Asn1Sequence.getInstance(obj);
                ByteString pub = ByteString.getInstance(seq.getObjectAt(0));
                ByteString priv = ByteString.getInstance(seq.getObjectAt(1));

                return new CurveKeyMaterialParameters(spec, pub.octets, priv.octets);
            }

            ByteString octet = ByteString.getInstance(obj);
            return new CurveKeyMaterialParameters(spec, octet.octets);
        } catch (Exception e) {
            return new CurveKeyMaterialParameters(spec, blob.getOctets());
        }
    }
}
