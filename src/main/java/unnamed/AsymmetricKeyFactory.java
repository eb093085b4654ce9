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

public final class AsymmetricKeyFactory extends KeyFactoryBase {
  /**
   * Shared by every instance and filled once when the class loads; the base class receives this
   * set.
   */
  public static final HashSet SUPPORTED_OIDS = new HashSet<>();
  static {
    SUPPORTED_OIDS.add(PrimaryKeyOids.FIRST_SET);
    SUPPORTED_OIDS.add(PrimaryKeyOids.SECOND_SET);
    SUPPORTED_OIDS.add(PrimaryKeyOids.THIRD_SET);
    SUPPORTED_OIDS.add(SecondaryKeyOids.FIRST_SET);
    SUPPORTED_OIDS.add(SecondaryKeyOids.SECOND_SET);
    SUPPORTED_OIDS.add(SecondaryKeyOids.THIRD_SET);
  }

  public AsymmetricKeyFactory() {
    super(SUPPORTED_OIDS);
  }

  // Decodes the public key parameters and records the normalized parameter set name.
  @Override
  public final PublicKey generatePublic(PublicKeyParser in) throws IOException {
    EncodedPublicKey key = new EncodedPublicKey();
    // The cast fails with ClassCastException if the parser yields any other parameter type.
    key.params = (PublicKeyParams) PublicKeyConverter.convert(in);
    // The algorithm name comes from the parameter set, not from the requested algorithm.
    key.algorithm = NameUtil.normalize(((ParameterSet) key.params.parameters).name);
    return key;
  }

  // Decodes the private key parameters, keeping the key info attributes.
  @Override
  public final PrivateKey generatePrivate(KeyInfoParser in) {
    EncodedPrivateKey key = new EncodedPrivateKey();
    key.attributes = in.attributes;
    key.params = (PrivateKeyParams) KeyConverter.convertPrivateKey(in);
    key.algorithm = NameUtil.normalize(((ParameterSet) key.params.parameters).name);
    return key;
  }

  @Override
  public final KeySpec engineGetKeySpec(Key key, Class spec)
      throws InvalidKeySpecException {
    // A private key only yields a PKCS8 spec and a public key only an X509 spec, also when a
    // supertype of it is asked for; any other requested class falls through to the unknown-spec
    // error.
    if (key instanceof EncodedPrivateKey) {
      if (spec.isAssignableFrom(PKCS8EncodedKeySpec.class)) {
        return new PKCS8EncodedKeySpec(key.getEncoded());
      }
    } else if (key instanceof EncodedPublicKey) {
      if (spec.isAssignableFrom(X509EncodedKeySpec.class)) {
        return new X509EncodedKeySpec(key.getEncoded());
      }
    } else {
      // Keys of other classes are rejected here, before the spec class is examined.
      throw new InvalidKeySpecException("Unsupported key type: "
          + key.getClass() + ".");
    }

    throw new InvalidKeySpecException(StringConcat.concat("Unknown key specification: ", spec, "."));
  }

  @Override
  public final Key engineTranslateKey(Key key) throws InvalidKeyException {
    // Only this factory's own key classes pass through unchanged; foreign keys are rejected rather
    // than converted.
    if (key instanceof EncodedPrivateKey) {
      return key;
    }
    if (key instanceof EncodedPublicKey) {
      return key;
    }
    throw new InvalidKeyException("Unsupported key type");
  }
}
