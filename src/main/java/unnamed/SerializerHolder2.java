/*
 * Returns the shared ubb.SERIALIZER value, typed as eb5, on each call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder2 {
   @NotNull
   public final eb5 serializer() {
      return ubb.SERIALIZER;
   }
}
