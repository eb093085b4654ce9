/*
 * Adds each double sample to a Guava StatsAccumulator, for use as the accumulator step of a stream
 * collect.
 */
package unnamed;

import com.google.common.math.StatsAccumulator;

import java.util.function.ObjDoubleConsumer;

public final class StatsSampleConsumer implements ObjDoubleConsumer {
   /**
    * The first argument must be a StatsAccumulator, or the cast throws ClassCastException.
    */
   @Override
   public final void accept(Object accumulator, double sample) {
      ((StatsAccumulator)accumulator).add(sample);
   }
}
