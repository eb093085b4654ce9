/*
 * Stub for both push interfaces that returns results directly without suspending: fireCallback
 * ignores its callback and returns Unit, and registerForPush reports an ERROR status with a null
 * first value.
 */
package unnamed;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoOpPushHandler implements PushCallbackHandler, PushRegistrar {

   @Override
   @Nullable
   public Object fireCallback(@Nullable String callback, @NotNull ContinuationHandle<? super Unit> continuation) {
      return Unit.INSTANCE;
   }

   @Override
   @Nullable
   public Object registerForPush(@NotNull ContinuationHandle<? super SessionStatusHolder> continuation) {
      return new SessionStatusHolder(null, SessionStatus.ERROR);
   }
}
