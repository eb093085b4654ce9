/*
 * Holds the bytes returned by ByteUtils.copy(data), passing false to the parent.
 */
package unnamed;

public final class ByteArrayBlob extends ConfigurableHandler {
    public final byte[] bytes;

    public ByteArrayBlob(byte[] data) {
        super(false);
        bytes = ByteUtils.copy(data);
    }
}
