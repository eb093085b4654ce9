/*
 * A serializable holder of one String, whose seen1 constructor requires the text field to be
 * marked present.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@SerializableMarker
public final class SerializedText extends SerializableBase {
   @NotNull
   public static final SerializerCompanion2 Companion = new SerializerCompanion2();
   public final String text;

   public SerializedText(int seen1, String text) {
      super();
      // Bit 0 of seen1 marks text as present; for example, seen1 0 fails, while 1 or 3 passes.
      if (1 != (seen1 & 1)) {
         SerialDescriptorFactoryKt.throwMissingFieldException(SerializedTextSerializer.descriptor, seen1, 1);
         // Reached only if the call above returns. Throwing null raises NullPointerException, so
         // construction still aborts.
         throw null;
      }

      this.text = text;
   }
}
