/*
 * Wraps a parsed private key so it can serve as a java.security.PrivateKey and survive Java
 * serialization. Default serialization skips its two transient fields. writeObject therefore
 * stores the encoded key bytes after the default fields, and readObject reads them back in the
 * same order and rebuilds both fields from a parse. Equality and hashing both use only the byte
 * form of the private-key component, so they stay consistent with each other.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class EncodedPrivateKey implements PrivateKey, Key {
   private static final long serialVersionUID = 1L;
   public transient PrivateKeyStructure keyInfo;
   public transient KeyInfoAttributes algorithmId;

   private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
      stream.defaultReadObject();
      KeyInfoParser parsed = KeyInfoParser.parse((byte[])stream.readObject());
      this.algorithmId = parsed.algorithmId;
      this.keyInfo = (PrivateKeyStructure)ErrorMapper2.map(parsed);
   }

   private void writeObject(ObjectOutputStream stream) throws IOException {
      stream.defaultWriteObject();
      byte[] encoded = this.getEncoded();
      stream.writeObject(encoded);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (other != this) {
         if (other instanceof EncodedPrivateKey) {
            EncodedPrivateKey otherKey = (EncodedPrivateKey)other;
            // The algorithm fields play no part, so two keys with equal private-key bytes compare
            // equal.
            byte[] ownBytes = ByteUtils.toBytes(this.keyInfo.privateKey);
            byte[] otherBytes = ByteUtils.toBytes(otherKey.keyInfo.privateKey);
            result = Arrays.equals(ownBytes, otherBytes);
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final String getAlgorithm() {
      return AlgorithmNames.nameOf(((AlgorithmOid)this.keyInfo.algorithm).oid);
   }

   @Override
   public final byte[] getEncoded() {
      byte[] encoded;
      try {
         encoded = KeyInfoEncoder.encode(this.keyInfo, this.algorithmId).getEncoded();
      } catch (IOException e) {
         // An encoding failure is swallowed and reported as a null result.
         encoded = null;
      }

      return encoded;
   }

   @Override
   public final String getFormat() {
      return "PKCS#8";
   }

   @Override
   public final int hashCode() {
      // Hashes the same bytes that equals compares, which keeps the two consistent.
      return ByteUtils.hashOf(ByteUtils.toBytes(this.keyInfo.privateKey));
   }
}
