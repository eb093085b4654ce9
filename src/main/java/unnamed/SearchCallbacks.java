/*
 * Delivers at most one terminal signal (complete, success or error) to a ResultObserver. The
 * AtomicReference holds the current Disposable2 resource or the DISPOSED marker. Each signal
 * atomically swaps DISPOSED in, so only the first caller to swap it in reaches the downstream. A
 * later signal, or any signal after disposal, is ignored. After delivering, the previously held
 * resource is disposed in a finally block, so it is released even if the observer throws.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SearchCallbacks extends AtomicReference implements SearchController, Disposable2 {
   private static final long serialVersionUID = -2467358622224974244L;
   public final ResultObserver downstream;

   public SearchCallbacks(ResultObserver downstream) {
      this.downstream = downstream;
   }

   /**
    * The plain get is a quick exit when already disposed. getAndSet then decides the race, so two
    * concurrent calls cannot both deliver.
    */
   public final void complete() {
      Object current = this.get();
      DisposableHelper disposed = DisposableHelper.DISPOSED;
      if (current != disposed) {
         Disposable2 previous = (Disposable2)this.getAndSet(disposed);
         if (previous != disposed) {
            try {
               this.downstream.onComplete();
            } finally {
               if (previous != null) {
                  previous.dispose();
               }
            }
         }
      }

   }

   @Override
   public final void dispose() {
      DisposableHelper.dispose(this);
   }

   public final void success(Object value) {
      Object current = this.get();
      DisposableHelper disposed = DisposableHelper.DISPOSED;
      if (current != disposed) {
         Disposable2 previous = (Disposable2)this.getAndSet(disposed);
         if (previous != disposed) {
            ResultObserver observer = this.downstream;
            try {
               // A null value is turned into an onError with a NullPointerException instead of
               // reaching onSuccess.
               if (value == null) {
                  observer.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
               } else {
                  observer.onSuccess(value);
               }
            } finally {
               if (previous != null) {
                  previous.dispose();
               }
            }
         }
      }

   }

   /**
    * Returns true only when this call delivered the error. It returns false when the reference
    * already held DISPOSED, and the error is not passed downstream.
    */
   public final boolean error(Throwable error) {
      if (error == null) {
         error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
      }

      Object current = this.get();
      DisposableHelper disposed = DisposableHelper.DISPOSED;
      if (current != disposed) {
         Disposable2 previous = (Disposable2)this.getAndSet(disposed);
         if (previous != disposed) {
            try {
               this.downstream.onError(error);
            } finally {
               if (previous != null) {
                  previous.dispose();
               }

            }
            return true;
         }
      }

      return false;
   }

   @Override
   public final boolean isDisposed() {
      // Checks the value currently held, which becomes DISPOSED after any terminal signal.
      return DisposableHelper.isDisposed((Disposable2)this.get());
   }

   @Override
   public final String toString() {
      // super.toString() of an AtomicReference prints the value currently held.
      return CommonHelpers.concatFour(SearchCallbacks.class.getSimpleName(), "{", super.toString(), "}");
   }
}
