/*
 * A SPHINCS-256 private key whose state lives entirely in transient fields. Java serialization
 * writes only the PKCS#8 encoding produced by getEncoded. readObject parses those bytes back to
 * rebuild the attributes, the tree-digest parameters and the key parameters. equals and hashCode
 * depend on the tree-digest parameters and the key data alone.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class SphincsPrivateKey implements PrivateKey, Key {
    private static final long serialVersionUID = 1;
    /**
     * Transient fields are skipped by default serialization and restored only through readObject.
     */
    public transient LocaleData bcParams;
    public transient AttributeSet algorithmId;
    public transient SphincsPrivateParams keyParams;

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The encoded bytes are read right after defaultReadObject, matching the order writeObject
        // used.
        KeyInfoParser info = KeyInfoParser.parse((byte[])in.readObject());

        this.algorithmId = info.attributes;
        this.bcParams = TreeDigestParams.parse(info.keyAlgorithm.parameters).treeDigest.algorithm;
        // The cast throws ClassCastException if the parsed key is not a SphincsPrivateParams.
        this.keyParams = (SphincsPrivateParams)ErrorMapper2.createKey(info);
    }

    private void writeObject(ObjectOutputStream out)
            throws IOException {
        out.defaultWriteObject();

        out.writeObject(this.getEncoded());
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof SphincsPrivateKey) {
            SphincsPrivateKey k = (SphincsPrivateKey)o;

            // Compares the digest parameters and the byte content of the key data; the attributes
            // are not compared.
            return bcParams.isSameAs(k.bcParams) && Arrays.equals(ByteUtils.copyOf(keyParams.keyData), ByteUtils.copyOf(k.keyParams.keyData));
        } else {
            return false;
        }
    }

    public String getAlgorithm() {
        return "SPHINCS-256";
    }

    public byte[] getEncoded() {
        try {
            return KeyInfoFactory.createKeyInfo(this.keyParams, this.algorithmId).getEncoded();
        } catch (IOException e) {
            // An encoding failure yields null instead of an exception, so writeObject would then
            // write a null.
            return null;
        }
    }

    public String getFormat() {
        return "PKCS#8";
    }

    public int hashCode() {
        int result = ByteUtils.hashOf(bcParams.contents);

        // Combines the key-data hash times 37 with the digest-parameter hash, which keeps it
        // consistent with the fields equals compares.
        return ByteUtils.hashOf(ByteUtils.copyOf(keyParams.keyData)) * 37 + result;
    }
}
