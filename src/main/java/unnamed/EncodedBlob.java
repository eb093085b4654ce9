/*
 * Holds an encoded byte array together with a context, storing and returning it through
 * ByteUtils.copyBytes.
 */
package unnamed;

public final class EncodedBlob extends ContentBase {
    public final byte[] encodedData;

    public EncodedBlob(ContextHolder context, byte[] encodedData) {
        super(context);
        this.encodedData = ByteUtils.copyBytes(encodedData);
    }

    public byte[] getEncoded() {
        return ByteUtils.copyBytes(this.encodedData);
    }
}
