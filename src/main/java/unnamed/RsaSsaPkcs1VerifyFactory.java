/*
 * Turns a protobuf RSA public key into an RsaSsaPkcs1VerifyJce verifier. The modulus and exponent
 * bytes become an RSAPublicKey through an "RSA" KeyFactory, and the key's hash type is converted
 * with SigUtil.toHashType.
 */
package unnamed;

import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.signature.internal.SigUtil;
import com.google.crypto.tink.subtle.EngineFactory;
import com.google.crypto.tink.subtle.RsaSsaPkcs1VerifyJce;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

public final class RsaSsaPkcs1VerifyFactory extends PrimitiveFactory {
   public RsaSsaPkcs1VerifyFactory(Class primitiveClass) {
      super(primitiveClass);
   }

   @Override
   public final Object getPrimitive(MessageLite message) throws GeneralSecurityException {
      RsaSsaPkcs1PublicKey key = (RsaSsaPkcs1PublicKey)message;
      KeyFactory keyFactory = EngineFactory.KEY_FACTORY.getInstance("RSA");
      // Signum 1 reads the bytes as an unsigned big-endian number, so the single byte 0x80 gives
      // 128 rather than -128.
      BigInteger modulus = new BigInteger(1, key.getN().toByteArray());
      BigInteger exponent = new BigInteger(1, key.getE().toByteArray());
      RSAPublicKey publicKey = (RSAPublicKey)keyFactory.generatePublic(new RSAPublicKeySpec(modulus, exponent));
      return new RsaSsaPkcs1VerifyJce(publicKey, SigUtil.toHashType(key.getParams().getHashType()));
   }
}
