/*
 * Holds one shared SHA-1 hash function instance, created at class load.
 */
package unnamed;

public abstract class HashFunctions {

  public static final MessageDigestHashFunction SHA1 = new MessageDigestHashFunction("SHA-1",
      "Hashing.sha1()");
}
