/*
 * Wraps the array returned by ByteUtils.copyOf, passing false and the shared instances to
 * BaseParams.
 */
package unnamed;

public final class BytesPayload extends BaseParams {
    public final byte[] bytes;

    public BytesPayload(SharedInstances sharedInstances, byte[] bytes) {
        super(false, sharedInstances);
        this.bytes = ByteUtils.copyOf(bytes);
    }
}
