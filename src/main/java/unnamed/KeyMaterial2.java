/*
 * Holds four byte arrays, each passed through ByteUtils.copyOf at construction, and passes true
 * together with the options to BaseParams.
 */
package unnamed;

public final class KeyMaterial2 extends BaseParams {
   public final byte[] keyOne;
   public final byte[] keyTwo;
   public final byte[] keyThree;
   public final byte[] keyFour;

   public KeyMaterial2(KeyOptions options, byte[] first, byte[] second, byte[] third, byte[] fourth) {
      super(true, options);
      this.keyOne = ByteUtils.copyOf(first);
      this.keyTwo = ByteUtils.copyOf(second);
      this.keyThree = ByteUtils.copyOf(third);
      this.keyFour = ByteUtils.copyOf(fourth);
   }
}
