/*
 * Bridges platform back-animation callbacks to a Material back handler, wrapping each platform
 * BackEvent in a BackEventCompat before passing it on. The shared host state is read again on
 * every start, progress and cancel event, so clearing host.callback in the middle of a gesture
 * stops later events from reaching the handler.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

import com.google.android.material.motion.MaterialBackHandler;

/**
 * Forwards back events to a {@link MaterialBackHandler}; progress events are only forwarded
 * while the host has a callback set.
 */
public final class BackCallbackAdapter implements OnBackAnimationCallback {

  public final MaterialBackHandler handler;
  public final BackCallbackState host;

  public BackCallbackAdapter(BackCallbackState host, MaterialBackHandler handler) {
    this.host = host;
    this.handler = handler;
  }

  @Override
  public final void onBackStarted(BackEvent backEvent) {
    if (host.callback == null) {
      return;
    }
    handler.startBackProgress(new BackEventCompat(backEvent));
  }

  @Override
  public final void onBackProgressed(BackEvent backEvent) {
    if (host.callback == null) {
      return;
    }
    handler.updateBackProgress(new BackEventCompat(backEvent));
  }

  /**
   * Not gated on host.callback, so a committed back gesture always reaches the handler.
   */
  @Override
  public final void onBackInvoked() {
    handler.handleBackInvoked();
  }

  @Override
  public final void onBackCancelled() {
    if (host.callback == null) {
      return;
    }
    handler.cancelBackProgress();
  }
}
