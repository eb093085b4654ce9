/*
 * Serializes calls into one ActionEventSink. Whichever caller finds emitting false delivers its
 * value directly and then drains the queue. Calls arriving during that delivery, from other
 * threads or re-entrantly from the consumer itself, are queued and delivered by that same caller.
 */
package unnamed;

public final class SerializedConsumer extends EventRelay {
  public final ActionEventSink consumer;

  /**
   * Guarded by this object's monitor. It is cleared in drainQueue only when the queue is found
   * empty under the lock, so no queued value is left without a caller to deliver it.
   */
  public boolean emitting;


  public LinkedBuffer queue;

  public SerializedConsumer(ActionEventSink consumer) {
    this.consumer = consumer;
  }

  @Override
  public final void subscribeObserver(Observer2 a) {
    consumer.subscribe(a);
  }

  @Override
  public final void accept(Object t) {
    synchronized (this) {
      if (emitting) {
        LinkedBuffer list = queue;
        if (list == null) {
          list = new LinkedBuffer(1);
          queue = list;
        }
        list.add(t);
        return;
      }
      emitting = true;
    }
    consumer.accept(t);
    drainQueue();
  }

  public final void drainQueue() {
    for (;;) {
      LinkedBuffer node;
      synchronized (this) {
        node = queue;
        if (node == null) {
          emitting = false;
          break;
        }
        // Detaching the buffer under the lock lets new values start a fresh buffer while this one
        // is delivered outside the lock.
        queue = null;
      }

      // Each chunk holds four values; the fifth slot links to the next chunk.
      Object[] buffer = node.head;
      ActionEventSink consumer = this.consumer;
      while (buffer != null) {
        for (int i = 0; i < 4; i++) {
          Object value = buffer[i];
          // A null slot ends the values in this chunk.
          if (value == null) {
            break;
          }
          consumer.accept(value);
        }

        buffer = (Object[]) buffer[4];
      }
    }
  }
}
