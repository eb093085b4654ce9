/*
 * Holds four byte arrays and a hash type, and passes true and the hash type to the BaseParams
 * constructor; each array field keeps whatever ByteUtils.cloneArray returns for the matching
 * argument.
 */
package unnamed;

public final class ArrayParameters extends BaseParams {
    public final byte[] firstBytes;
    public final byte[] fourthBytes;
    public final byte[] secondBytes;
    public final byte[] thirdBytes;

    public ArrayParameters(HashType hashType, byte[] firstBytes, byte[] secondBytes, byte[] thirdBytes, byte[] fourthBytes) {
        super(true, hashType);
        this.firstBytes = ByteUtils.cloneArray(firstBytes);
        this.secondBytes = ByteUtils.cloneArray(secondBytes);
        this.thirdBytes = ByteUtils.cloneArray(thirdBytes);
        this.fourthBytes = ByteUtils.cloneArray(fourthBytes);
    }
}
