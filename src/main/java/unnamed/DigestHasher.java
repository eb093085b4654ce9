/*
 * Pairs a given MessageDigest with a ByteSink2 it creates itself; getBuffer returns that same
 * buffer on every call.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestHasher implements DigestSource {
  public final ByteSink2 buffer = new ByteSink2();
  public final MessageDigest digest;

  public DigestHasher(MessageDigest digest) {
    this.digest = digest;
  }

  @Override
  public final ByteSink2 getBuffer() {
    return buffer;
  }
}
