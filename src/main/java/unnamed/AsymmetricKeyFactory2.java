/*
 * Builds and round-trips the four key types registered in the static set. It creates private and
 * public key objects from parsed key data and converts between those objects and encoded key
 * specs. The static block fills supportedKeyTypes when the class is initialized, before any
 * constructor hands that shared set to BaseKeyFactory.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;

/**
 * Key factory for the key types in {@link #supportedKeyTypes}; private keys are exported as
 * {@link PKCS8EncodedKeySpec} and public keys as {@link X509EncodedKeySpec}.
 */
public final class AsymmetricKeyFactory2 extends BaseKeyFactory {
    public static final HashSet supportedKeyTypes = new HashSet();

    public AsymmetricKeyFactory2() {
        super(supportedKeyTypes);
    }

    /**
     * Builds the private key from two parts of the parser: the raw public key bytes, and the key
     * info produced by ErrorMapper2.toKeyInfo.
     */
    @Override
    public final PrivateKey createPrivateKey(final KeyInfoParser proto) {
        EncodedPrivateKey2 ret = new EncodedPrivateKey2();
        ret.publicKey = proto.publicKeyData;
        ret.keyInfo = (KeyInfo) ErrorMapper2.toKeyInfo(proto);
        return ret;
    }

    @Override
    public final PublicKey createPublicKey(final PublicKeyParser publicKey) throws IOException {
        EncodedPublicKey2 key = new EncodedPublicKey2();
        key.keyInfo = (PublicKeyInfo) PublicKeyConverter.toKeyInfo(publicKey);
        return key;
    }

    /**
     * A requested spec type matches when it is the exported type or a supertype of it. Asking a
     * private key for KeySpec.class yields a PKCS8 spec, while asking it for X509EncodedKeySpec
     * falls through to the unknown-specification exception at the end.
     */
    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpec) throws InvalidKeySpecException {
        if (key instanceof EncodedPrivateKey2) {
            if (keySpec.isAssignableFrom(PKCS8EncodedKeySpec.class)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (key instanceof EncodedPublicKey2) {
            if (keySpec.isAssignableFrom(X509EncodedKeySpec.class)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    /**
     * Only keys that already belong to this factory's two classes are accepted, and they are
     * returned unchanged; no foreign key is converted.
     */
    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        if (key instanceof EncodedPrivateKey2) {
            return key;
        } else if (key instanceof EncodedPublicKey2) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }

    static {
        supportedKeyTypes.add(KeyAlgorithmIds.FIRST_KEY_TYPE);
        supportedKeyTypes.add(KeyAlgorithmIds.SECOND_KEY_TYPE);
        supportedKeyTypes.add(KeyAlgorithmIds.THIRD_KEY_TYPE);
        supportedKeyTypes.add(KeyAlgorithmIds.FOURTH_KEY_TYPE);
    }
}
