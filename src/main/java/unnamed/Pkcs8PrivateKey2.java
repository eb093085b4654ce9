/*
 * Represents a private key whose identity is its PKCS#8 encoding: equals and hashCode both work on
 * the bytes from getEncoded. Java serialization writes only those bytes. Reading them back parses
 * them into key info, rebuilds the key parameters and attributes, and derives the algorithm name
 * from the key type. The encoding itself is left to be rebuilt on first request.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class Pkcs8PrivateKey2 implements PrivateKey, Key {
    private static final long serialVersionUID = 1;
    public transient String algorithm;
    public transient AlgorithmParameters attributes;
    public transient byte[] encoded;
    public transient ArrayParameters privateKeyInfo;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        // Every field is transient, so defaultReadObject restores no key state; the key comes
        // entirely from the byte array that writeObject adds.
        objectInputStream.defaultReadObject();
        KeyInfoParser keyInfo = KeyInfoParser.parse((byte[]) objectInputStream.readObject());
        ArrayParameters key = (ArrayParameters) ErrorMapper2.toKeyParameters(keyInfo);
        this.attributes = keyInfo.attributes;
        this.privateKeyInfo = key;
        this.algorithm = AlgorithmNames.nameOf(((KeyTypeParameters) key.parameters).type);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        // The encoded form follows the default fields, which is the order readObject reads them
        // in.
        objectOutputStream.writeObject(getEncoded());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Pkcs8PrivateKey2) {
            return Arrays.equals(getEncoded(), ((Pkcs8PrivateKey2) obj).getEncoded());
        }
        return false;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return this.algorithm;
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        // The encoding is built on first use and cached. A key whose enabled flag is false is
        // rejected with IllegalArgumentException. If encoding throws, the exception is dropped and
        // the cache stays null, so the next call tries again.
        if (this.encoded == null) {
            ConfigurableHandler configurableHandler = this.privateKeyInfo;
            AlgorithmParameters algorithmParameters = this.attributes;
            if (configurableHandler.enabled) {
                byte[] keyBytes = null;
                try {
                    keyBytes = ResultKt.createKeyInfo(configurableHandler, algorithmParameters).encode();
                } catch (Exception unused) {
                }
                this.encoded = keyBytes;
            } else {
                throw new IllegalArgumentException("public key found");
            }
        }
        return ByteUtils.copy(this.encoded);
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        return ByteUtils.hash(getEncoded());
    }
}
