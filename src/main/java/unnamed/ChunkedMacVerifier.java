/*
 * Checks a MAC over data that arrives in pieces. A constructor picks an AES-CMAC or HMAC chunk
 * computation for the given key and keeps the expected tag. update streams each buffer into that
 * computation, and verifyMac finishes it and compares, so every update call must come before
 * verifyMac.
 */
package unnamed;

import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.ChunkedMacComputation;
import com.google.crypto.tink.mac.ChunkedMacVerification;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.util.Bytes;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public final class ChunkedMacVerifier implements ChunkedMacVerification {

  // 0 for AES-CMAC, 1 for HMAC
  public final int kind;
  public final ChunkedMacComputation computation;
  public final Bytes expectedMac;

  public ChunkedMacVerifier(AesCmacKey key, byte[] digest) throws GeneralSecurityException {
    this.kind = 0;
    this.computation = new AesCmacChunkComputation(key);
    this.expectedMac = Bytes.copyFrom(digest);
  }

  public ChunkedMacVerifier(HmacKey key, byte[] digest) throws GeneralSecurityException {
    this.kind = 1;
    this.computation = new HmacChunkComputation(key);
    this.expectedMac = Bytes.copyFrom(digest);
  }

  @Override
  public void update(ByteBuffer data) throws BadPaddingException, IllegalBlockSizeException, ShortBufferException {
    // Any kind other than 0 takes the HMAC branch. The constructors set only 0 or 1, so each cast
    // matches the computation that was built.
    switch (kind) {
      case 0:
        ((AesCmacChunkComputation) computation).update(data);
        return;
      default:
        ((HmacChunkComputation) computation).update(data);
        return;
    }
  }

  @Override
  public void verifyMac() throws GeneralSecurityException {
    byte[] mac = computation.computeMac();
    // The comparison is between Bytes values, so a computed tag that differs in length or content
    // throws.
    if (!this.expectedMac.equals(Bytes.copyFrom(mac))) {
      throw new GeneralSecurityException("invalid MAC");
    }
  }
}
