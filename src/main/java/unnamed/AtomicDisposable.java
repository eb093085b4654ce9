/*
 * Disposable tied to an observer and an owning sink, whose own AtomicBoolean value serves as the
 * disposed flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicDisposable extends AtomicBoolean implements Disposable2 {

   private static final long serialVersionUID = 3562861878281475070L;
   public final Observer2 observer;
   public final ActionEventSink owner;


   public AtomicDisposable(Observer2 observer, ActionEventSink owner) {
      this.observer = observer;
      this.owner = owner;
   }

   @Override
   public final void dispose() {
      // compareAndSet lets only the first of any repeated or concurrent dispose calls remove this
      // from the owner.
      if(this.compareAndSet(false, true)) {
         this.owner.remove(this);
      }

   }

   @Override
   public final boolean isDisposed() {
      return this.get();
   }
}
