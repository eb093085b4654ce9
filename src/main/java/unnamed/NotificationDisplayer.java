/*
 * Declares one call that shows a notification for a request, taking a Boolean-typed continuation
 * parameter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationDisplayer {
   @Nullable
   Object displayNotification(@NotNull NotificationRequest request, @NotNull r12<? super Boolean> continuation);
}
