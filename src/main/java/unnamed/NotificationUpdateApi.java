/*
 * Continuation-passing calls that mark a notification as opened or as received. Each is keyed by
 * scope id, notification id, recipient id and update type, returns Object, and declares
 * BackendException.
 */
package unnamed;

import com.onesignal.common.exceptions.BackendException;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationUpdateApi {
    @Nullable
    Object updateNotificationAsOpened(@NotNull String scopeId, @NotNull String notificationId, @NotNull String recipientId, @NotNull NotificationUpdateType type, @NotNull ContinuationHandle<? super Unit> continuation) throws BackendException;

    @Nullable
    Object updateNotificationAsReceived(@NotNull String scopeId, @NotNull String notificationId, @NotNull String recipientId, @NotNull NotificationUpdateType type, @NotNull ContinuationHandle<? super Unit> continuation) throws BackendException;
}
