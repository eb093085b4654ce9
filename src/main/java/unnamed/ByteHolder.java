/*
 * BaseParams subclass that passes both constructor arguments up and adds a public byte array.
 */
package unnamed;

public final class ByteHolder extends BaseParams {
    public byte[] bytes;

    public ByteHolder(boolean z, Object obj) {
        super(z, obj);
    }
}
