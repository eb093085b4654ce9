/*
 * Encodes the two byte arrays as an ASN.1 sequence of two octet strings, firstBytes before
 * secondBytes, collected through an UpdateParamsBuilder; encodedLength on the new sequence is set
 * to -1 before it is returned.
 */
package unnamed;

public final class DualByteArrayBody extends Asn1EncodableBase
{
    public byte[] firstBytes;
    public byte[] secondBytes;
    
    @Override
    public final Asn1Object toAsn1Object() {
        final UpdateParamsBuilder updateParamsBuilder = new UpdateParamsBuilder();
        updateParamsBuilder.add(new OctetString(this.firstBytes, 0));
        updateParamsBuilder.add(new OctetString(this.secondBytes, 0));
        final Asn1Sequence sequence = new Asn1Sequence(updateParamsBuilder, 0);
        sequence.encodedLength = -1;
        return sequence;
    }
}
