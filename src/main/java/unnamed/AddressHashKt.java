/*
 * Turns an input into 40 hex digits. Its hex form is left-padded to 128 digits, those bytes are
 * hashed with Keccak-256, and only the tail of the hash is kept. The static block registers
 * CryptoProvider when no provider named "BC" exists.
 */
package unnamed;

import java.security.Security;

public abstract class AddressHashKt {
   static {
      if (Security.getProvider("BC") == null) {
         Security.addProvider(new CryptoProvider());
      }

   }

   public static String hashToFortyHex(String input) {
      String ethHexLowercase = HexCodec.toHexString(input);
      // Only shorter forms are padded; for example, 120 digits get 8 leading zeros. Longer forms
      // pass through unchanged.
      if (ethHexLowercase.length() < 128) {
         // left-pad with '0' to 128 hex digits
         int padding = 128 - ethHexLowercase.length();
         ethHexLowercase = new String(new char[padding]).replace("\0", String.valueOf('0')) + ethHexLowercase;
      }

      String hash = HexCodec.bytesToHex(HashUtils.keccak256(HexCodec.hexToBytes(ethHexLowercase)));
      // keep only the last 40 hex digits
      return hash.substring(hash.length() - 40);
   }
}
