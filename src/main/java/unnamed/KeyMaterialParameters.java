/*
 * Holds key data for the given DilithiumParameters as two byte arrays, either cut from one
 * encoding at byte 32 or given separately; both constructors pass false to the base and store the
 * arrays through ByteArrays.
 */
package unnamed;

public final class KeyMaterialParameters extends BaseParams {
    public final byte[] prefix;
    public final byte[] remainder;

    public KeyMaterialParameters(DilithiumParameters dilithiumParameters, byte[] bytes) {
        super(false, dilithiumParameters);
        // the first 32 bytes and the rest of the encoding
        this.prefix = ByteArrays.copyOfRange(bytes, 0, 32);
        this.remainder = ByteArrays.copyOfRange(bytes, 32, bytes.length);
    }

    public KeyMaterialParameters(DilithiumParameters dilithiumParameters, byte[] bytes, byte[] bytes2) {
        super(false, dilithiumParameters);
        this.prefix = ByteArrays.copyOf(bytes);
        this.remainder = ByteArrays.copyOf(bytes2);
    }
}
