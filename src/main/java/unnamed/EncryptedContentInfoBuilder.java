/*
 * Produces an encodable form of elliptic-curve data: in state 0, a sequence of curve coefficients
 * plus optional point bits; in state 1, a single octet value holding an encoded point.
 * cachedResult and encodedContent change type with state. In state 0 they must hold a LocaleData
 * and a byte array or null. In state 1 they hold a CurvePoint, possibly not yet decoded, and an
 * OctetValue. getCurvePoint decodes the point lazily in state 1.
 */
package unnamed;

public final class EncryptedContentInfoBuilder extends EncodableBase implements CurveObjectIdentifiers {
    // 0: curve parameters, 1: a single encoded point
    public final int state;
    public EllipticCurve contentInfo;
    public Object cachedResult;
    public Object encodedContent;

    /**
     * Leaves every field null, so contentInfo and cachedResult must be assigned before toPrimitive
     * is called.
     */
    public EncryptedContentInfoBuilder() {
        this.state = 0;
    }

    public EncryptedContentInfoBuilder(EllipticCurve curve, byte[] content) {
        this.state = 1;
        this.contentInfo = curve;
        this.encodedContent = new OctetValue(ByteUtils.copy(content), 0);
    }

    public EncryptedContentInfoBuilder(CurvePoint pubKey) {
        this.state = 1;
        // Because cachedResult is filled here, getCurvePoint never decodes for instances built
        // from a point.
        this.cachedResult = pubKey.normalize();
        this.encodedContent = new OctetValue(pubKey.encode(false), 0);
    }

    @Override
    public final EncodablePrimitive toPrimitive() {
        switch (this.state) {
            case 0:
                EllipticCurve encInfo = this.contentInfo;
                UpdateParamsBuilder v = new UpdateParamsBuilder(3);
                // Both recognized field kinds add the same two coefficients. If cachedResult
                // matches neither, the sequence holds at most the point bits.
                if (((LocaleData) this.cachedResult).matches(CurveObjectIdentifiers.PRIME_FIELD)) {
                    AlertEvent phase = encInfo.coefficientA;
                    byte[] enX = SerialDescriptorFactoryKt.toUnsignedBytes(phase.encodedLength(), phase.value());
                    v.add(new OctetValue(enX, 0));
                    AlertEvent own = encInfo.coefficientB;
                    byte[] enY = SerialDescriptorFactoryKt.toUnsignedBytes(own.encodedLength(), own.value());
                    v.add(new OctetValue(enY, 0));
                } else if (((LocaleData) this.cachedResult).matches(CurveObjectIdentifiers.BINARY_FIELD)) {
                    AlertEvent phase = encInfo.coefficientA;
                    byte[] enBpX = SerialDescriptorFactoryKt.toUnsignedBytes(phase.encodedLength(), phase.value());
                    v.add(new OctetValue(enBpX, 0));
                    AlertEvent bpx = encInfo.coefficientB;
                    byte[] enBpY = SerialDescriptorFactoryKt.toUnsignedBytes(bpx.encodedLength(), bpx.value());
                    v.add(new OctetValue(enBpY, 0));
                }
                byte[] keyPointBytes = (byte[]) this.encodedContent;
                if (keyPointBytes != null) {
                    v.add(new BitValue(keyPointBytes, 0));
                }
                SequenceValue bpe = new SequenceValue(v, 0);
                bpe.cachedLength = -1;
                return bpe;
            default:
                return (OctetValue) this.encodedContent;
        }
    }

    /**
     * Synchronized, so the decode and its caching happen once under the lock. This needs
     * contentInfo set and encodedContent holding an OctetValue, as the curve-and-bytes constructor
     * leaves them.
     */
    public synchronized CurvePoint getCurvePoint() {
        boolean isNull = this.cachedResult == null;
        if (isNull) {
            this.cachedResult = this.contentInfo.decodePoint(((OctetValue) this.encodedContent).bytes).normalize();
        }
        CurvePoint jcaPubKey = (CurvePoint) this.cachedResult;
        return jcaPubKey;
    }
}
