/*
 * Decrypts hybrid ciphertexts laid out as an encapsulated key followed by an AEAD payload.
 * KemHelper turns the key part and the parameters into a shared secret. TextDrawContext.create
 * combines that secret with the hash function, AEAD and context info, and the resulting context
 * supplies the derived key and nonce that open the payload.
 */
package unnamed;

import com.google.crypto.tink.HybridDecrypt;

import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class HybridDecryptor implements HybridDecrypt {
  public final HybridParameters parameters;
  public final KemHelper kemHelper;
  public final HashFunction hashFunction;
  public final Transition2 aead;
  /**
   * Number of leading ciphertext bytes taken as the encapsulated key.
   */
  public final int encapsulationLength;

  public static final byte[] EMPTY_BYTES = new byte[0];

  public HybridDecryptor(HybridParameters parameters, KemHelper kemHelper, HashFunction hybridHkdf, Transition2 aead, int encapsulationLength) {
    this.parameters = parameters;
    this.kemHelper = kemHelper;
    this.hashFunction = hybridHkdf;
    this.aead = aead;
    this.encapsulationLength = encapsulationLength;
  }

  @Override
  public final byte[] decrypt(byte[] ciphertext, byte[] contextInfo) throws GeneralSecurityException {
    int encapsulatedKeyLength = this.encapsulationLength;
    // Input shorter than encapsulationLength throws. For example, with a length of 32, a 100-byte
    // ciphertext splits into bytes 0 to 31 as the key and 68 payload bytes, while a 32-byte
    // ciphertext leaves an empty payload.
    if (ciphertext.length >= encapsulatedKeyLength) {
      // A null contextInfo is replaced with an empty array before the context is built.
      if (contextInfo == null) {
        contextInfo = new byte[0];
      }
      byte[] copyOf = Arrays.copyOf(ciphertext, encapsulatedKeyLength);
      byte[] copyOfRange = Arrays.copyOfRange(ciphertext, encapsulatedKeyLength, ciphertext.length);
      TextDrawContext textDrawContext = TextDrawContext.create(copyOf, kemHelper.deriveSharedSecret(copyOf, this.parameters), kemHelper, hashFunction, aead, contextInfo);
      byte[] key = textDrawContext.deriveKey();
      // The nonce and AEAD come from the context, not from this object's fields, and EMPTY_BYTES
      // is passed as the last argument.
      return ((Transition2) textDrawContext.aead).decrypt((byte[]) textDrawContext.nonce, key, copyOfRange, EMPTY_BYTES);
    }
    throw new GeneralSecurityException("Ciphertext is too short.");
  }
}
