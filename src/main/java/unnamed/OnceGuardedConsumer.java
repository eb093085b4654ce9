package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An {@link Acceptor} that is guarded by an {@link AtomicBoolean}.
 *
 * <p>While the guard holds {@code false}, the delegate consumer receives messages. Once the guard
 * holds {@code true}, messages are no longer passed to the delegate.
 */
public final class OnceGuardedConsumer implements Acceptor {
  public final AtomicBoolean enabled;
  public final Consumer4 delegate;

  public OnceGuardedConsumer(AtomicBoolean enabled, Consumer4 delegate) {
    this.enabled = enabled;
    this.delegate = delegate;
  }

  @Override
  public final void accept(Object message) {
    // Delivery happens under the lock on enabled. Code that locks enabled before setting it true
    // can be sure no message reaches the delegate afterward.
    synchronized (enabled) {
      if (!enabled.get()) {
        delegate.accept(message);
      }
    }
  }
}
