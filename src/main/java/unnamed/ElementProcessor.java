/*
 * Subclasses define how elements are processed, given an output object and an iterator of indexes.
 */
package unnamed;

import java.util.Iterator;

public abstract class ElementProcessor {
  public abstract void processElements(Object output, Iterator indexes);
}
