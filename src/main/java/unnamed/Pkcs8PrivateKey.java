/*
 * Private key whose material lives in transient KeyParameters and AlgorithmIdentifier fields and
 * is encoded as PKCS#8 on demand. Java serialization stores only that encoding: writeObject
 * appends it after the default fields and readObject parses it back, so both must keep this order.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class Pkcs8PrivateKey implements PrivateKey, Key {
    private static final long serialVersionUID = 1;
    public transient KeyParameters keyInfo;
    public transient AlgorithmIdentifier params;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        KeyInfoParser parse = KeyInfoParser.parse((byte[]) in.readObject());
        this.params = parse.params;
        // KeyConverter turns the parsed structure back into key parameters; the cast requires it
        // to yield KeyParameters.
        this.keyInfo = (KeyParameters) KeyConverter.convert(parse);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(getEncoded());
    }

    @Override
    public final String getAlgorithm() {
        return AlgorithmNames.nameOf(this.keyInfo.algorithm.oid);
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return ErrorReporter2.encode(this.keyInfo, this.params).getEncoded();
        } catch (IOException e) {
            // A failed encoding returns null instead of throwing.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Pkcs8PrivateKey)) {
            return false;
        }
        Pkcs8PrivateKey pkcs8PrivateKey = (Pkcs8PrivateKey) obj;
        // Only the key bytes are compared, so keys that differ only in params are equal. hashCode
        // hashes the same bytes, which keeps it consistent with equals.
        return Arrays.equals(Bip39Checksum.toBytes(this.keyInfo.keyData), Bip39Checksum.toBytes(pkcs8PrivateKey.keyInfo.keyData));
    }

    @Override
    public final int hashCode() {
        return Bip39Checksum.checksumHash(Bip39Checksum.toBytes(this.keyInfo.keyData));
    }
}
