/*
 * Builds an RSA PKCS#1 v1.5 signer from a protobuf private key. It rebuilds the JCA private CRT
 * key and public key from the stored components and runs a self test over the pair with the key's
 * hash type. Only then does it return the signing primitive.
 */
package unnamed;

import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.RsaSsaPkcs1Params;
import com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.signature.internal.SigUtil;
import com.google.crypto.tink.subtle.EngineFactory;
import com.google.crypto.tink.subtle.RsaSsaPkcs1SignJce;
import com.google.crypto.tink.subtle.SelfKeyTestValidators;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;

public final class RsaSsaPkcs1SignFactory
    extends PrimitiveFactory<PublicKeySign, RsaSsaPkcs1PrivateKey> {

  public RsaSsaPkcs1SignFactory(Class<PublicKeySign> primitiveClass) {
    super(primitiveClass);
  }

  @Override
  public final PublicKeySign getPrimitive(RsaSsaPkcs1PrivateKey key) throws GeneralSecurityException {
    KeyFactory kf = EngineFactory.KEY_FACTORY.getInstance("RSA");
    RSAPrivateCrtKey privateKey =
        (RSAPrivateCrtKey)
            kf.generatePrivate(
                new RSAPrivateCrtKeySpec(
                    new BigInteger(1, key.getPublicKey().getN().toByteArray()),
                    new BigInteger(1, key.getPublicKey().getE().toByteArray()),
                    new BigInteger(1, key.getD().toByteArray()),
                    new BigInteger(1, key.getP().toByteArray()),
                    new BigInteger(1, key.getQ().toByteArray()),
                    new BigInteger(1, key.getDp().toByteArray()),
                    new BigInteger(1, key.getDq().toByteArray()),
                    new BigInteger(1, key.getCrt().toByteArray())));

    // The public key is rebuilt from the same modulus and exponent so the self test can check the
    // private components against it before any signer is handed out.
    RsaSsaPkcs1Params params = key.getPublicKey().getParams();
    RSAPublicKey publicKey =
        (RSAPublicKey)
            kf.generatePublic(
                new RSAPublicKeySpec(
                    new BigInteger(1, key.getPublicKey().getN().toByteArray()),
                    new BigInteger(1, key.getPublicKey().getE().toByteArray())));
    SelfKeyTestValidators.validateRsaSsaPkcs1(
        privateKey, publicKey, SigUtil.toHashType(params.getHashType()));

    // The signer gets the same hash type that the self test used.
    return new RsaSsaPkcs1SignJce(privateKey, SigUtil.toHashType(params.getHashType()));
  }
}
