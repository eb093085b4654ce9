/*
 * Holds a byte payload as an encoded message field and works out its encoded size up front for the
 * superclass: the tag size, plus the length prefix size from varInt32Size, plus the bytes
 * themselves.
 */
package unnamed;

public final class ByteValue extends CodedResponse {
    // 1 omits empty payloads, any other value always writes the field
    public final int variant;
    public final byte[] data;

    public ByteValue(byte[] bytes, int variant) {
        // Example: variant 1 with an empty array sizes to 0, while variant 0 always counts the
        // requiredBytes tag and prefix.
        super(variant == 1 ? (bytes.length == 0 ? 0 : ProtoFields.optionalBytes.tagSize + (SizeHelper.varInt32Size(bytes.length) + bytes.length)) : SizeHelper.varInt32Size(bytes.length) + bytes.length + ProtoFields.requiredBytes.tagSize);
        this.variant = variant;
        this.data = bytes;
    }

    @Override // unnamed.CodedResponse
    public final void writeTo(ProtoWriter2 writer) {
        switch (this.variant) {
            case 0:
                writer.writeBytesNoTag(ProtoFields.requiredBytes, this.data);
                return;
            // Every variant but 0 writes through optionalBytes and writes nothing for an empty
            // array.
            default:
                byte[] bytes = this.data;
                if (bytes.length != 0) {
                    writer.writeBytes(ProtoFields.optionalBytes, bytes);
                    return;
                }
                return;
        }
    }
}
