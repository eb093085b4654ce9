/*
 * A DisposableConsumer carrying an int index that is fixed at construction and read by accept and
 * dispose.
 */
package unnamed;

public final class IndexedObserver implements DisposableConsumer {
   public final int index;

   public IndexedObserver(int index) {
      this.index = index;
   }

   private final void handleItem(Object item) {
   }

   private final void handleFailure(Object failure) {
   }

   private final void handleComplete() {
   }

   private final void handleCancel() {
   }

   @Override
   public final void accept(Object it) {
      int index = this.index;
   }

   @Override
   public final void dispose() {
      int index = this.index;
   }
}
