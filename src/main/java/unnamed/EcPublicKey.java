/*
 * Builds an EC public key by splitting a fixed-length encoding into two equal halves.
 */
package unnamed;

public final class EcPublicKey extends ContentBase {
    public final KeyMaterial publicKey;

    public EcPublicKey(ECDomainParameters params, byte[] encoding) {
        super(false, params);
        int size = params.spec.elementLength();
        // With an element length of 32 the encoding must be exactly 64 bytes; bytes 0–31 and 32–63
        // become the two parts.
        if (encoding.length != size * 2) {
            throw new IllegalArgumentException("public key encoding does not match parameters");
        }

        this.publicKey = new KeyMaterial(
                ByteUtils.copyOfRange(encoding, 0, size),
                ByteUtils.copyOfRange(encoding, size, size * 2)
        );
    }
}
