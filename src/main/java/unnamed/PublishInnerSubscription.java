/*
 * Links one observer to a PublishState; the reference holds the state until disposal, and clearing
 * it marks the link disposed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class PublishInnerSubscription extends AtomicReference implements Disposable {
   private static final long serialVersionUID = 7463222674719692880L;
   public final Observer parent;

   public PublishInnerSubscription(Observer parent, PublishState state) {
      this.parent = parent;
      this.lazySet(state);
   }

   @Override
   public final void dispose() {
      // getAndSet makes removal run at most once, even when dispose is called repeatedly or
      // concurrently.
      PublishState state = (PublishState)this.getAndSet(null);
      if (state != null) {
         state.remove(this);
      }

   }

   @Override
   public final boolean isDisposed() {
      return this.get() == null;
   }
}
