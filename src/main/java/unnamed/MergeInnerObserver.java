/*
 * Receives the outcome of one inner source for a FlatMapSubscriber parent and folds it into the
 * parent's shared state. Each callback first passes itself to p.d.a. It then uses the parent's own
 * atomic counter as a guard: the caller that moves it from 0 to 1 may emit straight to p.a. A
 * caller that finds it nonzero queues its value in p.h(), increments the counter and leaves, so
 * the guard holder ends by calling p.g().
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class MergeInnerObserver extends AtomicReference
    implements MaybeObserver2, Disposable2 {

  private static final long serialVersionUID = -502562646270949838L;

  public final FlatMapSubscriber parent;

  public MergeInnerObserver(FlatMapSubscriber parent) {
    this.parent = parent;
  }

  @Override
  public void dispose() {
    DisposableHelper.a(this);
  }

  @Override
  public boolean isDisposed() {
    return DisposableHelper.b((Disposable2) get());
  }

  @Override
  public void onSubscribe(Disposable2 d) {
    DisposableHelper.e(this, d);
  }

  @Override
  public void onSuccess(Object t) {
    FlatMapSubscriber p = parent;
    p.d.a(this);

    // Fast path: the value goes to p.a only if p.c is nonzero, and is queued otherwise.
    if (p.get() == 0 && p.compareAndSet(0, 1)) {

      boolean d = p.e.decrementAndGet() == 0;

      if (p.c.get() != 0L) {
        p.a.onNext(t);

        BufferQueue q = (BufferQueue) p.h.get();

        // With p.e now at 0 and nothing queued, the downstream ends with onError if
        // ExceptionHelper.b yields a throwable from p.f, else with onComplete.
        if (d && (q == null || q.isEmpty())) {
          Throwable ex = ExceptionHelper.b(p.f);
          if (ex != null) {
            p.a.onError(ex);
          } else {
            p.a.onComplete();
          }
          return;
        }

        AppContextHolder.H(p.c, 1L);
        if (p.b != Integer.MAX_VALUE) {
          p.i.request(1L);
        }
      } else {
        BufferQueue q = p.h();
        synchronized (q) {
          q.offer(t);
        }
      }

      // A result of 0 means no other caller arrived while this one held the guard.
      if (p.decrementAndGet() == 0) {
        return;
      }
    } else {
      BufferQueue q = p.h();
      synchronized (q) {
        q.offer(t);
      }

      p.e.decrementAndGet();
      if (p.getAndIncrement() != 0) {
        return;
      }
    }

    p.g();
  }

  @Override
  public void onError(Throwable e) {
    FlatMapSubscriber p = parent;
    p.d.a(this);

    // When ExceptionHelper.a does not accept e, it goes to GlideConstants.t and the guard and
    // counters are left untouched.
    if (ExceptionHelper.a(p.f, e)) {
      p.i.cancel();
      p.d.dispose(); // disposes this and others

      p.e.decrementAndGet();
      if (p.getAndIncrement() != 0) {
        return;
      }
      p.g();
    }
    else {
      GlideConstants.t(e);
    }
  }

  @Override
  public void onComplete() {
    FlatMapSubscriber p = parent;
    int mc = p.b;
    SubscriberSink a = p.a;
    AtomicInteger n = p.e;

    p.d.a(this);

    if (p.get() == 0 && p.compareAndSet(0, 1)) {

      boolean d = n.decrementAndGet() == 0;

      BufferQueue q = (BufferQueue) p.h.get();

      if (d && (q == null || q.isEmpty())) {
        Throwable ex = ExceptionHelper.b(p.f);
        if (ex != null) {
          a.onError(ex);
        } else {
          a.onComplete();
        }
        return;
      }

      if (mc != Integer.MAX_VALUE) {
        p.i.request(1L);
      }

      if (p.decrementAndGet() == 0) {
        return;
      }
    } else {
      n.decrementAndGet();
      if (mc != Integer.MAX_VALUE) {
        p.i.request(1L);
      }
      if (p.getAndIncrement() != 0) {
        return;
      }
    }

    p.g();
  }
}
