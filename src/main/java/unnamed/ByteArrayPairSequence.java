/*
 * Holds two byte arrays and maps them to and from an ASN.1 sequence of a version integer 0
 * followed by two octet strings. One constructor parses such a sequence and the other takes the
 * arrays directly, both storing them through ByteArrays.copyOf; toASN1Primitive rebuilds the same
 * three elements in order as a DER sequence.
 */
package unnamed;

public final class ByteArrayPairSequence extends Asn1Base {
    public final byte[] firstOctets;
    public final byte[] secondOctets;

    public ByteArrayPairSequence(Asn1Sequence sequence) {
        // Any version other than 0 is rejected before the octet strings at positions 1 and 2 are
        // read.
        if (!Asn1Integer.getInstance(sequence.getObjectAt(0)).hasValue(0)) {
            throw new IllegalArgumentException("unknown version of sequence");
        }
        this.firstOctets = ByteArrays.copyOf(Asn1OctetString.getInstance(sequence.getObjectAt(1)).octets);
        this.secondOctets = ByteArrays.copyOf(Asn1OctetString.getInstance(sequence.getObjectAt(2)).octets);
    }

    @Override
    public final Asn1Object toASN1Primitive() {
        UpdateParamsBuilder updateParamsBuilder = new UpdateParamsBuilder();
        updateParamsBuilder.add(new Asn1Integer(0L));
        updateParamsBuilder.add(new DerOctetString(this.firstOctets, 0));
        updateParamsBuilder.add(new DerOctetString(this.secondOctets, 0));
        DerSequence derSequence = new DerSequence(updateParamsBuilder, 0);
        derSequence.cachedLength = -1;
        return derSequence;
    }

    public ByteArrayPairSequence(byte[] bytes, byte[] bytes2) {
        this.firstOctets = ByteArrays.copyOf(bytes);
        this.secondOctets = ByteArrays.copyOf(bytes2);
    }
}
