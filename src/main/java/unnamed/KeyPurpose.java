/*
 * Ten key purpose constants, with ordinals running from 0 to 9.
 */
package unnamed;

public enum KeyPurpose {
  AGREEMENT,

  ENCRYPTION,

  DECRYPTION,

  KEYGEN,

  SIGNING,

  VERIFYING,

  AUTHENTICATION,

  VERIFICATION,

  PRF,

  ANY
}
