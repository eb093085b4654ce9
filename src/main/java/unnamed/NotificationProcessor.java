/*
 * Two continuation-passing operations that return Object, one with no input and one taking a
 * PushMessage plus an int count.
 */
package unnamed;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationProcessor {
    @Nullable
    Object process(@NotNull ContinuationHandle<? super Unit> continuation);

    @Nullable
    Object processNotification(@NotNull PushMessage pushMessage, int count, @NotNull ContinuationHandle<? super Unit> continuation);
}
