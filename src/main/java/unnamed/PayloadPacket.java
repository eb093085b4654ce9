/*
 * ASN.1 object that encodes its fields as a sequence. The version comes first as an integer, then
 * header, body, trailer, extra and footer byte strings, then the checksum if one is set. The order
 * of the add calls, not the field declarations, fixes the element order.
 */
package unnamed;

public final class PayloadPacket extends Asn1Object {

    @Override
    public final Asn1Primitive toAsn1Primitive() {
        Asn1EncodableVector vector = new Asn1EncodableVector();

        vector.add(new Asn1Integer2(this.version));
        vector.add(new LiteralByteString(this.headerBytes, 0));
        vector.add(new LiteralByteString(this.bodyBytes, 0));
        vector.add(new LiteralByteString(this.trailerBytes, 0));
        vector.add(new LiteralByteString(this.extraBytes, 0));
        vector.add(new LiteralByteString(this.footerBytes, 0));
        ByteArrayValue checksum = this.checksum;
        // Without a checksum the sequence has six elements instead of seven; when present, its
        // bytes are copied first.
        if (checksum != null) {
            vector.add(new ByteArrayValue(ByteUtils.copyOf(checksum.bytes)));
        }
        DerSequenceGenerator derSequenceGenerator = new DerSequenceGenerator(vector, 0);
        derSequenceGenerator.cachedLength = -1;
        return derSequenceGenerator;
    }
    public ByteArrayValue checksum;
    public byte[] headerBytes;
    public int version;
    public byte[] bodyBytes;
    public byte[] trailerBytes;
    public byte[] footerBytes;
    public byte[] extraBytes;
}
