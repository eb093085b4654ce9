/*
 * A private key whose state lives in two transient fields that custom serialization rebuilds from
 * its encoding: writeObject writes getEncoded, and readObject parses those bytes back into the
 * public key and a converted KeyInfo. Equality and hashing use only the raw key bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class EncodedPrivateKey2 implements PrivateKey, Key {
    private static final long serialVersionUID = 1;
    public transient KeyInfo keyInfo;
    public transient e1 publicKey;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EncodedPrivateKey2) {
            EncodedPrivateKey2 encodedPrivateKey2 = (EncodedPrivateKey2) obj;
            KeyInfo keyInfo = encodedPrivateKey2.keyInfo;
            KeyInfo keyInfo2 = this.keyInfo;
            // Only keyData bytes are compared, so keys differing in parameters or public key still
            // count as equal.
            if (Arrays.equals(ByteUtils.toBytes(keyInfo2.keyData), ByteUtils.toBytes(keyInfo.keyData))) {
                return true;
            }
        }
        return false;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return AlgorithmNames.nameOf(((AlgorithmSpec) this.keyInfo.params).algorithm);
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        // An encoding failure yields null instead of an exception.
        try {
            return rz4.i(this.keyInfo, this.publicKey).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        return ByteUtils.hashOf(ByteUtils.toBytes(this.keyInfo.keyData));
    }

    /**
     * Must mirror writeObject: default fields first, then the encoded byte array, which is parsed
     * before publicKey and keyInfo are set.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        KeyInfoParser peeler = KeyInfoParser.parse((byte[]) objectInputStream.readObject());
        this.publicKey = peeler.publicKey;
        this.keyInfo = (KeyInfo) KeyConverter.convert(peeler);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(getEncoded());
    }
}
