package unnamed;

/** Holds the SHA-384 hash function */
public abstract class Sha384Holder {
  /**
   * Kept in its own holder class, so the digest is created only when first used.
   */
  public static final MessageDigestHashFunction SHA384 =
      new MessageDigestHashFunction("SHA-384", "Hashing.sha384()");
}
