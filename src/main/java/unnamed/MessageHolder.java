/*
 * Supplies a non-null MessageBody through getMessage.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface MessageHolder {
   @NotNull
   MessageBody getMessage();
}
