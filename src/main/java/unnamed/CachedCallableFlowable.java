/*
 * Gives every subscriber one shared CacheState, built on first use from the ReplayBuffer that the
 * callable returns. The state is published by compare-and-set, so when several subscribers race,
 * one state wins and the others' buffers are dropped. Each subscriber is then added to the state's
 * observer array, connected, and subscribed to the state's source.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class CachedCallableFlowable implements Publisher3 {

  public final AtomicReference cache;
  public final Callable callable;

  public CachedCallableFlowable(AtomicReference cache, Callable callable) {
    this.cache = cache;
    this.callable = callable;
  }

  @Override
  public final void subscribe(SubscriberSink t) {

    CacheState state;

    for (;;) {
      state = (CacheState) cache.get();
      if (state != null) {
        break;
      }
      ReplayBuffer buffer;
      try {
        // If the callable throws, the subscriber gets the error and nothing is stored, so a later
        // subscribe calls the callable again.
        buffer = (ReplayBuffer) callable.call();
      } catch (Throwable ex) {
        ErrorUtils.reportError(ex);
        ErrorDispatcher.dispatch(ex, t);
        return;
      }
      state = new CacheState(buffer);

      // A failed compareAndSet means another thread stored a state first; the loop rereads the
      // reference and uses that state.
      if (cache.compareAndSet(null, state)) {
        break;
      }
    }

    CacheSubscription co =
            new CacheSubscription(state, t);
    // onSubscribe runs before registration, so the subscriber can dispose during it; that case is
    // handled after the loop.
    t.onSubscribe(co);

    for (;;) {
      CacheSubscription[] current = (CacheSubscription[]) state.observers.get();
      // When the array is the EMPTY sentinel, the loop stops without adding the subscriber.
      if (current == CacheState.EMPTY) {
        break;
      }
      int len = current.length;
      // Copy-on-write: the array is copied with one more slot and swapped in, and a lost race
      // retries against the fresh array.
      CacheSubscription[] next = new CacheSubscription[len + 1];
      System.arraycopy(current, 0, next, 0, len);
      next[len] = co;
      if (state.observers.compareAndSet(current, next)) {
        break;
      }
    }

    // A subscriber disposed during onSubscribe is taken out again before connect, so it never
    // subscribes to the source.
    if (co.isDisposed()) {
      state.remove(co);
      return;
    }

    state.connect();
    state.source.subscribe(co);
  }
}
