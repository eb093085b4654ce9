/*
 * Identifiable item exposing a non-null string id and a non-null string number.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface NumberedItem extends Identifiable {
   @Override
   @NotNull
   String getId();

   @NotNull
   String getNumber();
}
