/*
 * Contract for objects that report a timestamp as a long value.
 */
package unnamed;

public interface Timestamped {
  long getTimestamp();
}
