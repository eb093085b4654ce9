/*
 * Holds one shared SHA-512 hash function built on MessageDigest.
 */
package unnamed;

public abstract class Sha512Hash {
  public static final MessageDigestHashFunction sha512 =
      new MessageDigestHashFunction("SHA-512", "Hashing.sha512()");
}
