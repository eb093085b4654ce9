/*
 * Presents parsed private key data as a java.security.PrivateKey in PKCS#8 format. Both fields are
 * transient, so serialization writes the encoded key bytes after the default fields, and reading
 * parses those bytes back into the key info and its encoding parameters. Equality and hash use
 * only the key info's own encoding, while getEncoded builds the output from the key info together
 * with the stored parameters.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class PkcsPrivateKey implements PrivateKey, Key {
    private static final long serialVersionUID = 1;
    public transient PrivateKeyInfo privateKeyInfo;
    public transient AlgorithmParameters encodingParams;

    /**
     * Must read in the order writeObject writes: first the default fields, then one byte array
     * that holds the encoded key.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        KeyInfoParser keyInfoParser = KeyInfoParser.parse((byte[]) objectInputStream.readObject());
        // Restores the parameters that getEncoded needs later, alongside the rebuilt key info.
        this.encodingParams = keyInfoParser.parameters;
        this.privateKeyInfo = (PrivateKeyInfo) ErrorMapper2.createKey(keyInfoParser);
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
        if (obj instanceof PkcsPrivateKey) {
            // Compares only the key info encodings; encodingParams plays no part in equality.
            return Arrays.equals(this.privateKeyInfo.getEncoded(), ((PkcsPrivateKey) obj).privateKeyInfo.getEncoded());
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        // The algorithm name comes from the key info's parameters, passed through
        // AlgorithmNames.normalize.
        return AlgorithmNames.normalize(((PrivateKeyParams) this.privateKeyInfo.params).name);
    }

    @Override
    public final byte[] getEncoded() {
        AlgorithmParameters algorithmParameters = this.encodingParams;
        try {
            return Result3.toKeyInfo(this.privateKeyInfo, algorithmParameters).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        // Hashes the same bytes that equals compares, which keeps hash and equality consistent.
        return ByteUtils.hashBytes(this.privateKeyInfo.getEncoded());
    }
}
