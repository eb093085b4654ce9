/*
 * Adapts StatsAccumulator.add(long) to ObjLongConsumer, so that primitive longs can be collected
 * straight into an accumulator.
 */
package unnamed;

import com.google.common.math.StatsAccumulator;

import java.util.function.ObjLongConsumer;

public final class LongStatsAdder implements ObjLongConsumer {
   public LongStatsAdder() {
   }

   @Override
   public void accept(Object accumulator, long value) {
      ((StatsAccumulator)accumulator).add(value);
   }
}
