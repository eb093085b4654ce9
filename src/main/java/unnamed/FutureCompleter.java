/*
 * Copies a source future's result into a Guava AbstractFuture that was left holding this runnable
 * as its pending value.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompleter implements Runnable {
   public final AbstractFuture future;
   public final ListenableFuture source;

   public FutureCompleter(AbstractFuture future, ListenableFuture source) {
      this.future = future;
      this.source = source;
   }

   @Override
   public final void run() {
      AbstractFuture future = this.future;
      // If the future no longer holds this runnable, something else already settled it, so the run
      // does nothing.
      if (future.value() == this) {
         // Only one compare-and-set can replace this placeholder, so completion runs at most once.
         if (com.google.common.util.concurrent.d.casValue(future, this, AbstractFuture.getFutureValue(this.source))) {
            AbstractFuture.complete(future, false);
         }
      }

   }
}
