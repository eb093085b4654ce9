/*
 * Implements the Service counter operations on an AtomicLong, so add, increment and sum are each a
 * single atomic step on one value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class CounterLong extends AtomicLong implements Service {
   @Override
   public final void add(long delta) {
      this.getAndAdd(delta);
   }

   @Override
   public final void increment() {
      this.getAndIncrement();
   }

   @Override
   public final long sum() {
      return this.get();
   }
}
