package unnamed;

import org.apache.commons.io.file.Counters;

/**
 * Holds counter helpers that need no instance.
 */
public abstract class CounterUtil {

  /** Does nothing with the given counter. */
  public static void clearCounter(Counters.Counter counter) {
  }
}
