/*
 * Parameter set that encodes all its elements with tag value 49. Its length is a fixed header plus
 * the tagged length of each element's value.
 */
package unnamed;

public final class PremiumShapeHolder extends AlgorithmParameters {
   @Override
   public final void encode(ByteWriter writer, boolean withTag) {
      writer.writeElements(withTag, 49, super.elements);
   }

   @Override
   public final int encodedLength(boolean withTag) {
      // The header is 3, or 4 when withTag is set. For example, withTag plus two values of lengths
      // 5 and 7 gives 4 + 5 + 7 = 16.
      int length = 3;
      if (withTag) {
         length = 4;
      }

      ParamEntry[] entries = super.elements;
      int total = length;
      int count = entries.length;

      for(int index = 0; index < count; ++index) {
         total += entries[index].getValue().encodedLength(true);
      }

      return total;
   }

   public PremiumShapeHolder(boolean flag, ParamEntry[] entries) {
      super(flag, entries);
   }

   public PremiumShapeHolder(UpdateParamsBuilder builder) {
      super(builder);
   }
}
