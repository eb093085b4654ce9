/*
 * A public key kept as a PublicKeyInfo and compared by its encoded bytes. Serialization stores
 * only the encoding; readObject parses it back into keyInfo through KeyInfoFactory and resolves
 * the algorithm name from its algorithm identifier, so the transient fields are rebuilt and the
 * encoding cache starts empty.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class X509PublicKey implements PublicKey, Key {
    private static final long serialVersionUID = 1;
    public transient PublicKeyInfo keyInfo;
    public transient String algorithm;
    public transient byte[] encodedCache;

    private void readObject(ObjectInputStream obj) throws IOException, ClassNotFoundException {
        obj.defaultReadObject();
        this.keyInfo = (PublicKeyInfo) KeyInfoFactory.create(Asn1Sequence.getInstance((byte[]) obj.readObject()));
        this.algorithm = AlgorithmNames.getName(((AlgorithmIdentifier) this.keyInfo.algorithmId).algorithm);
    }

    private void writeObject(ObjectOutputStream contentFrom) throws IOException {
        contentFrom.defaultWriteObject();
        contentFrom.writeObject(getEncoded());
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof X509PublicKey) {
            // Two keys are equal only when their encodings match byte for byte, and hashCode is
            // derived from the same bytes, so the two stay consistent.
            return Arrays.equals(getEncoded(), ((X509PublicKey) o).getEncoded());
        }
        return false;
    }

    public final String getAlgorithm() {
        return this.algorithm;
    }

    public final byte[] getEncoded() {
        // The encoding is computed from keyInfo on first use and reused afterwards.
        if (this.encodedCache == null) {
            this.encodedCache = CoinDetailsNavigator.encode(this.keyInfo);
        }
        return ByteUtils.copyOf(this.encodedCache);
    }

    public final String getFormat() {
        return "X.509";
    }

    public final int hashCode() {
        return ByteUtils.arrayHashCode(getEncoded());
    }
}
