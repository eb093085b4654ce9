/*
 * Presents SPHINCS+ public key parameters as a java.security.PublicKey in X.509 format.
 * Serialization writes the encoded key after the default fields. Reading parses those bytes back
 * through PublicKeyParser and PublicKeyConverter to rebuild the transient parameters. Equality and
 * hash both use the key material's seed followed by its root, so two keys with the same seed and
 * root compare equal.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class SphincsPublicKey implements PublicKey, Key {
    private static final long serialVersionUID = 1;
    public transient SphincsPublicKeyParams publicKeyParams;

    /**
     * Must mirror writeObject: first the default fields, then one byte array that holds the
     * encoded key.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        this.publicKeyParams = (SphincsPublicKeyParams) PublicKeyConverter.createKey(PublicKeyParser.parse((byte[]) objectInputStream.readObject()));
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(getEncoded());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SphincsPublicKey) {
            SphincsPublicKey sphincsPublicKey = (SphincsPublicKey) obj;
            KeyMaterial keyMaterial = this.publicKeyParams.material;
            // Compares seed and root as one array, seed first, which is the same byte sequence
            // hashCode uses.
            byte[] i = ByteUtils.concat(keyMaterial.seed, keyMaterial.root);
            KeyMaterial keyMaterial2 = sphincsPublicKey.publicKeyParams.material;
            return Arrays.equals(i, ByteUtils.concat(keyMaterial2.seed, keyMaterial2.root));
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        // Adds the SPHINCS+- prefix to the normalized name of the parameter set.
        return "SPHINCS+-".concat(AlgorithmNames.normalize(((SphincsParams) this.publicKeyParams.params).name));
    }

    @Override
    public final byte[] getEncoded() {
        SphincsPublicKeyParams sphincsPublicKeyParams = this.publicKeyParams;
        try {
            return AreaAction.toKeyInfo(sphincsPublicKeyParams).getEncoded();
        } catch (IOException unused) {
            // An encoding failure returns null instead of throwing.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        KeyMaterial keyMaterial = this.publicKeyParams.material;
        // Hashes seed followed by root, matching the bytes equals compares.
        return ByteUtils.hashBytes(ByteUtils.concat(keyMaterial.seed, keyMaterial.root));
    }
}
