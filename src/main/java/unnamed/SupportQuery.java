/*
 * A single-method interface whose implementers report whether something is supported.
 */
package unnamed;

public interface SupportQuery {
  boolean isSupported();
}
