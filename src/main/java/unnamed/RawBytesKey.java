/*
 * Holds key bytes from ByteUtils.copyOf, and passes false and the ParameterSet to ContentBase.
 */
package unnamed;

public final class RawBytesKey extends ContentBase {
    public final byte[] keyBytes;

    public RawBytesKey(ParameterSet parameterSet, byte[] bytes) {
        super(false, parameterSet);
        this.keyBytes = ByteUtils.copyOf(bytes);
    }
}
