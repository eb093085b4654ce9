/*
 * Declares one call that yields a UUID through a continuation parameter, with a nullable Object
 * return.
 */
package unnamed;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserIdProvider {
   @Nullable
   Object getId(@NotNull r12<? super UUID> continuation);
}
