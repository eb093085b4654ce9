/*
 * Subscribes to a Publisher produced on demand by applying mapper to source at each subscription.
 * A Callable publisher is unwrapped synchronously: null completes the subscriber, a value is
 * handed over in a ScalarSubscription, and any other publisher receives the subscriber directly.
 */
package unnamed;

import io.reactivex.Flowable;
import java.util.concurrent.Callable;

public final class MapAndSubscribe extends Flowable {
   public final Object source;
   public final ListenerBridge mapper;

   public MapAndSubscribe(Object source, ListenerBridge mapper) {
      this.source = source;
      this.mapper = mapper;
   }

   @Override
   public final void subscribeActual(ConditionalSubscriber subscriber) {
      Task0 publisher;
      // Any Throwable from the mapper, the null check or the cast to Task0 is passed with the
      // subscriber to ErrorDispatcher.error, and nothing is subscribed.
      try {
         Object mapped = this.mapper.apply(this.source);
         Preconditions2.checkNotNull(mapped, "The mapper returned a null Publisher");
         publisher = (Task0)mapped;
      } catch (Throwable e) {
         ErrorDispatcher.error(e, subscriber);
         return;
      }

      if (publisher instanceof Callable) {
         Object value;
         try {
            value = ((Callable)publisher).call();
         } catch (Throwable e) {
            FatalErrors.reportFatal(e);
            ErrorDispatcher.error(e, subscriber);
            return;
         }

         if (value == null) {
            ErrorDispatcher.complete(subscriber);
         } else {
            subscriber.onSubscribe(new ScalarSubscription(subscriber, value));
         }
      } else {
         publisher.subscribe(subscriber);
      }

   }
}
