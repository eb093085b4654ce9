/*
 * A FileAndUriModelLoaderFactory subclass that carries a mutable byte array field.
 */
package unnamed;

public final class ByteArrayHolder extends FileAndUriModelLoaderFactory {
    public byte[] bytes;
}
