/*
 * Contract for an entry holding a value reference, re-creatable against another ReferenceQueue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public interface ReferenceEntry2 {
  ValueReference getValueReference();

  ReferenceEntry2 copyFor(ReferenceQueue queue, ReferenceNode entry);

  void clear();

  Object get();
}
