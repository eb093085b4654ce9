/*
 * Multicasting processor that stores the latest item or terminal notification with a version
 * counter, pushes each one to the current subscribers, and hands the stored value to each new
 * subscriber. Subscribers live in a copy-on-write array swapped by compare-and-set, and TERMINATED
 * marks that no more are accepted. Writers change version and value under the write lock, and
 * subscribeActual reads both under the read lock. terminalValue holds the first error, or the
 * ExceptionHelper.TERMINATED sentinel after completion.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PublishProcessor extends Publisher2 {
   public final AtomicReference subscribers;
   public final AtomicReference terminalValue;
   public final Lock readLock;
   public final Lock writeLock;
   public final AtomicReference value = new AtomicReference<>();
   /**
    * Passed to emitNext with each emission, and read by new subscribers into their index.
    */
   public long version;
   public static final Object[] EMPTY_ARRAY = new Object[0];
   /**
    * TERMINATED and EMPTY_SUBSCRIBERS are distinct empty arrays, so only an identity check tells a
    * terminated processor apart from one with no subscribers.
    */
   public static final InnerSubscriber[] TERMINATED;
   public static final InnerSubscriber[] EMPTY_SUBSCRIBERS;

   static {
      TERMINATED = new InnerSubscriber[0];
      EMPTY_SUBSCRIBERS = new InnerSubscriber[0];
   }

   public PublishProcessor() {
      ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
      this.readLock = lock.readLock();
      this.writeLock = lock.writeLock();
      this.subscribers = new AtomicReference<>(EMPTY_SUBSCRIBERS);
      this.terminalValue = new AtomicReference<>();
   }

   @Override
   public final void onSubscribe(Subscription2 subscription) {
      // An upstream that arrives after termination is cancelled; otherwise demand is unbounded.
      if (this.terminalValue.get() != null) {
         subscription.cancel();
      } else {
         subscription.request(Long.MAX_VALUE);
      }
   }

   /**
    * Returns when the array is empty, which includes TERMINATED, or does not hold the subscriber;
    * otherwise it swaps in a copy without it, or EMPTY_SUBSCRIBERS when it was the only one.
    */
   public final void remove(InnerSubscriber subscriber) {
      while(true) {
         InnerSubscriber[] current = (InnerSubscriber[])this.subscribers.get();
         int length = current.length;
         if (length == 0) {
            return;
         }

         int index = -1;
         for(int i = 0; i < length; ++i) {
            if (current[i] == subscriber) {
               index = i;
               break;
            }
         }

         if (index < 0) {
            return;
         }

         InnerSubscriber[] updated;
         if (length == 1) {
            updated = EMPTY_SUBSCRIBERS;
         } else {
            updated = new InnerSubscriber[length - 1];
            System.arraycopy(current, 0, updated, 0, index);
            System.arraycopy(current, index + 1, updated, index, length - index - 1);
         }

         // A failed CAS with the array unchanged retries the same swap; if another thread replaced
         // the array, the outer loop rescans.
         do {
            if (this.subscribers.compareAndSet(current, updated)) {
               return;
            }
         } while(this.subscribers.get() == current);
      }
   }

   @Override
   public final void onError(Throwable error) {
      Preconditions2.requireNonNull(error, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");

      // Only the first terminal event claims terminalValue; a later error goes to
      // GlideConstants.onError instead of to subscribers.
      while(!this.terminalValue.compareAndSet(null, error)) {
         if (this.terminalValue.get() != null) {
            GlideConstants.onError(error);
            return;
         }
      }

      ErrorNotification notification = new ErrorNotification(error);
      InnerSubscriber[] current = (InnerSubscriber[])this.subscribers.get();
      InnerSubscriber[] terminated = TERMINATED;
      if (current != terminated) {
         // getAndSet installs TERMINATED and returns the subscribers still to notify; the
         // notification is then stored as the latest value.
         current = (InnerSubscriber[])this.subscribers.getAndSet(terminated);
         if (current != terminated) {
            Lock writeLock = this.writeLock;
            writeLock.lock();
            ++this.version;
            this.value.lazySet(notification);
            writeLock.unlock();
         }
      }

      int length = current.length;

      for(int i = 0; i < length; ++i) {
         current[i].emitNext(this.version, notification);
      }

   }

   @Override
   public final void subscribeActual(ConditionalSubscriber subscriber) {
      // The subscriber receives its handle before it is added; after termination it gets
      // onComplete or onError at once and is never added.
      InnerSubscriber inner = new InnerSubscriber(subscriber, this);
      subscriber.onSubscribe(inner);

      while(true) {
         InnerSubscriber[] current = (InnerSubscriber[])this.subscribers.get();
         if (current == TERMINATED) {
            Throwable error = (Throwable)this.terminalValue.get();
            if (error == ExceptionHelper.TERMINATED) {
               subscriber.onComplete();
            } else {
               subscriber.onError(error);
            }

            return;
         }

         int length = current.length;
         InnerSubscriber[] updated = new InnerSubscriber[length + 1];
         System.arraycopy(current, 0, updated, 0, length);
         updated[length] = inner;
         do {
            if (this.subscribers.compareAndSet(current, updated)) {
               // A cancel racing with the add may have missed the new array, so the subscriber is
               // removed again here.
               if (inner.cancelled) {
                  this.remove(inner);
                  return;
               }

               if (!inner.cancelled) {
                  Object latest;
                  // Read the latest value under the parent's read lock so it matches the recorded version.
                  synchronized(inner) {
                     if (inner.cancelled) {
                        return;
                     }

                     // When next is already set, no stored value is read or delivered.
                     if (inner.next) {
                        return;
                     }

                     PublishProcessor parent = inner.parent;
                     Lock readLock = parent.readLock;
                     readLock.lock();
                     inner.index = parent.version;
                     latest = parent.value.get();
                     readLock.unlock();
                     inner.emitting = latest != null;
                     inner.next = true;
                  }

                  // test runs outside the monitor, and when it returns false, emitLoop runs.
                  if (latest != null && !inner.test(latest)) {
                     inner.emitLoop();
                  }
               }

               return;
            }
         } while(this.subscribers.get() == current);
      }
   }

   @Override
   public final void onNext(Object item) {
      Preconditions2.requireNonNull(item, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
      // Items after a terminal event are dropped; otherwise the item gets a new version and goes
      // to the subscribers present at that moment.
      if (this.terminalValue.get() == null) {
         Lock writeLock = this.writeLock;
         writeLock.lock();
         ++this.version;
         this.value.lazySet(item);
         writeLock.unlock();
         InnerSubscriber[] current = (InnerSubscriber[])this.subscribers.get();
         int length = current.length;

         for(int i = 0; i < length; ++i) {
            current[i].emitNext(this.version, item);
         }

      }
   }

   @Override
   public final void onComplete() {
      // Works like onError but with the COMPLETE notification, and a repeated terminal call is
      // ignored rather than reported.
      if (this.terminalValue.compareAndSet(null, ExceptionHelper.TERMINATED)) {
         InnerSubscriber[] current = (InnerSubscriber[])this.subscribers.get();
         NotificationLite complete = NotificationLite.COMPLETE;
         if (current != TERMINATED) {
            current = (InnerSubscriber[])this.subscribers.getAndSet(TERMINATED);
            if (current != TERMINATED) {
               Lock writeLock = this.writeLock;
               writeLock.lock();
               ++this.version;
               this.value.lazySet(complete);
               writeLock.unlock();
            }
         }

         int length = current.length;

         for(int i = 0; i < length; ++i) {
            current[i].emitNext(this.version, complete);
         }

      }
   }
}
