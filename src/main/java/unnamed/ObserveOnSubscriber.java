/*
 * Moves items from an upstream Subscription2 into a queue and emits them downstream from a worker,
 * using one of three drain routines. The queue is either the fused upstream itself or a new
 * SpscRingBuffer sized by prefetch. Each drain loop takes the miss count read through get and
 * addAndGet, works, subtracts the misses it handled, and repeats while more arrived meanwhile. In
 * the async path, the drain loop and poll both replenish upstream in batches of limit items.
 */
package unnamed;

public final class ObserveOnSubscriber extends ObserveOnSubscriberBase {

  private static final long serialVersionUID = -4547113800637756442L;

  public final SubscriberSink downstream;

  public ObserveOnSubscriber(
      SubscriberSink actual, AbstractScheduler worker, int prefetch) {
    super(worker, prefetch);
    this.downstream = actual;
  }

  /**
   * Emits until demand or the queue runs out, then checks whether the sequence has ended.
   */
  @Override
  public final void drainAsync() {
    SubscriberSink q = downstream;
    FusedQueue queue = this.queue;
    // Resumes from the count saved at the end of the last pass, so replenishment batches span
    // drain calls.
    long emitted = this.produced;
    int missed = 1;

    for (;;) {

      // Read once per pass; the inner loop stops when emitted reaches it or the queue yields
      // nothing.
      long requestVersion = requested.get();

      while (emitted != requestVersion) {
        // done is sampled before the poll, so checkTerminated judges an empty queue against a flag
        // read earlier.
        boolean d = done;
        Object v;

        try {
          v = queue.poll();
        } catch (Throwable ex) {
          // A failing poll cancels upstream, drops queued items, sends the error and releases the
          // worker, which ends the drain.
          ErrorUtils.reportError(ex);
          cancelled = true;
          subscription.cancel();
          queue.clear();
          q.onError(ex);
          worker.dispose();
          return;
        }

        boolean empty = v == null;

        if (checkTerminated(d, empty, q)) {
          return;
        }

        if (empty) {
          break;
        }

        q.onNext(v);

        emitted++;
        // Every limit emissions, upstream is asked for that many more and the count restarts. For
        // example, with limit 96 the 96th item requests 96 and sets emitted to 0. Unbounded demand
        // of Long.MAX_VALUE is never decremented.
        if (emitted == limit) {
          if (requestVersion != Long.MAX_VALUE) {
            requestVersion = requested.addAndGet(-emitted);
          }
          subscription.request(emitted);
          emitted = 0L;
        }
      }

      // With demand used up, termination is still checked, so a completion or error is not held
      // back waiting for a new request.
      if (emitted == requestVersion
          && checkTerminated(done, queue.isEmpty(), q)) {
        return;
      }

      // If no drain request arrived in the meantime, progress is saved and the misses are
      // subtracted; a nonzero result runs the loop again. Otherwise missed takes the newer count
      // and the loop reruns.
      int w = get();
      if (missed == w) {
        this.produced = emitted;
        missed = addAndGet(-missed);
        if (missed == 0) {
          break;
        }
      } else {
        missed = w;
      }
    }
  }

  @Override
  public final void drainFused() {
    int missed = 1;

    for (;;) {
      if (cancelled) {
        return;
      }

      boolean d = done;

      // Sends null instead of an item; in this mode items leave through poll.
      downstream.onNext(null);

      // d was read before the signal, so the terminal event follows the last wake-up, and
      // cancelled stops any later drain.
      if (d) {
        cancelled = true;

        Throwable ex = error;
        if (ex != null) {
          downstream.onError(ex);
        } else {
          downstream.onComplete();
        }
        worker.dispose();
        return;
      }

      missed = addAndGet(-missed);
      if (missed == 0) {
        break;
      }
    }
  }

  @Override
  public final void drainSync() {
    // The queue holds a finite sequence that needs no upstream requests, so a null poll means the
    // sequence has ended.
    SubscriberSink q = downstream;
    FusedQueue queue = this.queue;
    long emitted = this.produced;
    int missed = 1;

    for (;;) {

      long requestVersion = requested.get();

      while (emitted != requestVersion) {
        Object v;

        try {
          v = queue.poll();
        } catch (Throwable e) {
          ErrorUtils.reportError(e);
          cancelled = true;
          subscription.cancel();
          q.onError(e);
          worker.dispose();
          return;
        }

        // Checked after the poll so that a cancel made during the previous onNext stops emission
        // before this value is delivered.
        if (cancelled) {
          return;
        }

        if (v == null) {
          cancelled = true;
          downstream.onComplete();
          worker.dispose();
          return;
        }

        q.onNext(v);

        emitted++;
      }

      if (cancelled) {
        return;
      }

      // Reached once demand is met; an empty queue is completed at once instead of waiting for
      // another request.
      if (queue.isEmpty()) {
        cancelled = true;
        downstream.onComplete();
        worker.dispose();
        return;
      }

      int w = get();

      if (missed == w) {
        this.produced = emitted;
        missed = addAndGet(-missed);
        if (missed == 0) {
          break;
        }
      } else {
        missed = w;
      }
    }
  }

  @Override
  public final void onSubscribe(Subscription2 s) {
    // The body runs only when SubscriptionUtil.validate accepts s against the current
    // subscription.
    if (SubscriptionUtil.validate(this.subscription, s)) {
      this.subscription = s;

      if (s instanceof FusionSubscription) {
        OfferQueue f =
            (FusionSubscription) s;

        // Asks the fusion-capable upstream for a mode with map(7). Replies 1 and 2 reuse the
        // upstream as the queue, and any other reply falls through to a private ring buffer.
        int m = f.map(7);
        // mode 1: the source is already complete, nothing to request
        if (m == 1) {
          sourceMode = 1;
          queue = f;
          done = true;

          downstream.onSubscribe(this);
          return;
        }
        // Mode 2 reuses the upstream queue, but items still have to be requested, so prefetch is
        // requested after downstream subscribes.
        if (m == 2) {
          sourceMode = 2;
          queue = f;

          downstream.onSubscribe(this);

          s.request(prefetch);

          return;
        }
      }

      // In every branch, downstream.onSubscribe runs before any request is sent upstream.
      queue = new SpscRingBuffer(prefetch);

      downstream.onSubscribe(this);

      s.request(prefetch);
    }
  }

  @Override
  public final Object poll() {
    Object v = queue.poll();
    // Mode 1 needs no replenishment. Otherwise every limit polled items request that many more, as
    // in drainAsync.
    if (v != null && sourceMode != 1) {
      long p = produced + 1;
      if (p == limit) {
        produced = 0;
        subscription.request(p);
      } else {
        produced = p;
      }
    }
    return v;
  }
}
