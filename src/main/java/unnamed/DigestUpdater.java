/*
 * Contract for an operation given a byte array, a target object and a MessageDigest.
 */
package unnamed;

import java.security.MessageDigest;

public interface DigestUpdater {

  void updateDigest(byte[] digest, Object target, MessageDigest messageDigest);
}
