/*
 * Encodes a timestamp, two key byte arrays and an optional signature as an ASN.1 sequence in that
 * order.
 */
package unnamed;

public final class TimedPayload extends Asn1Encodable {
    public int timestamp;
    public byte[] primaryKey;
    public byte[] secondaryKey;
    public DualByteArrayBody signature;

    @Override
    public final Asn1Object toASN1Primitive() {
        EncodableVector encodableVector = new EncodableVector();
        encodableVector.add(new LongValue(this.timestamp));
        encodableVector.add(new OctetStringValue(this.primaryKey, 0));
        encodableVector.add(new OctetStringValue(this.secondaryKey, 0));
        DualByteArrayBody dualByteArrayBody = this.signature;
        // The signature is appended only when set, so the sequence has three or four elements; its
        // two arrays go through ByteUtils.normalize into a new body, and the field's own object is
        // not placed in the sequence.
        if (dualByteArrayBody != null) {
            byte[] normalize = ByteUtils.normalize(dualByteArrayBody.firstBytes);
            byte[] normalize2 = ByteUtils.normalize(dualByteArrayBody.secondBytes);
            DualByteArrayBody dualByteArrayBody2 = new DualByteArrayBody();
            dualByteArrayBody2.firstBytes = normalize;
            dualByteArrayBody2.secondBytes = normalize2;
            encodableVector.add(dualByteArrayBody2);
        }
        SequenceValue sequenceValue = new SequenceValue(encodableVector, 0);
        sequenceValue.cachedLength = -1;
        return sequenceValue;
    }
}
