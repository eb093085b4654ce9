package unnamed;

import com.google.common.base.Ticker;

/** Ticker backed by the Java standard nanosecond timer. */
public final class NanoTicker extends Ticker {
  /**
   * The value is only meaningful as a difference between two readings, not as wall-clock time.
   */
  @Override 
  public long read() {
    return System.nanoTime();
  }
}
