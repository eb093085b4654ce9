/*
 * Extends BaseParams with a mutable byte array that stays null until assigned.
 */
package unnamed;

public final class KeyBytesParams extends BaseParams {
   public byte[] bytes;

   public KeyBytesParams(boolean flag, Object value) {
      super(flag, value);
   }
}
