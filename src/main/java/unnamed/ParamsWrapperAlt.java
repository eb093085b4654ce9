/*
 * Exposes a context and a notification and lets callers prevent default handling, optionally with
 * a flag.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ParamsWrapperAlt {

  void preventDefault();
  void preventDefault(boolean b);

  @NotNull
  Context getContext();

  @NotNull
  NotificationData getNotification();
}
