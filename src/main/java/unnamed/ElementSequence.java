/*
 * Sequence type that writes its inherited element list under tag 48 and builds its encoder,
 * decoder and checker from that same list. The encoded size is a fixed header of 3 or 4 plus each
 * element's own size. The decoder joins all element byte strings into one chunked value.
 */
package unnamed;

public final class ElementSequence extends Asn1Sequence {
    public ElementSequence() {
    }

    public ElementSequence(Options options) {
        super(options);
    }

    public ElementSequence(Asn1EncodableVector asn1EncodableVector) {
        super(asn1EncodableVector);
    }

    @Override
    public final void encode(ByteWriter out, boolean z) {
        out.writeSequence(z, 48, this.elements);
    }

    @Override
    public final int encodedSize(boolean z) {
        // The header is 4 when z is true and 3 otherwise. For example, two elements of size 5 with
        // z true give 4 + 5 + 5 = 14.
        int i = z ? 4 : 3;
        for (ByteString3 byteString : this.elements) {
            i += (byteString.getEncodable()).encodedSize(true);
        }
        return i;
    }

    @Override
    public final Encoder2 newEncoder() {
        return new ForwardEncoder(encoders());
    }

    @Override
    public final ByteString3 newDecoder() {
        ByteString3[] byteStrings;
        // byteStrings() is called only once, so the same array feeds both the concatenation and
        // the chunk list.
        return new ChunkedByteString(ChunkedByteString.concatenate(byteStrings = byteStrings()), byteStrings);
    }

    @Override
    public final AlgorithmParameters newChecker() {
        return new PremiumShapeHolder(false, this.elements);
    }
}
