/*
 * Forwards each value to downstream only while the shared flag is false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GuardedConsumer implements Acceptor {
   public final AtomicBoolean done;
   public final Consumer4 downstream;

   public GuardedConsumer(AtomicBoolean done, Consumer4 downstream) {
      this.done = done;
      this.downstream = downstream;
   }

   @Override
   public final void accept(Object value) {
      AtomicBoolean lock = this.done;
      Consumer4 downstream = this.downstream;
      // The check and the forward run under the flag's monitor, so code that sets the flag while
      // synchronized on the same object cannot run between them.
      synchronized (lock) {
         if (!lock.get()) {
            downstream.accept(value);
         }
      }
   }
}
