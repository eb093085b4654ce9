/*
 * Abstract codec: read builds a value from an Iterator of source items and write emits one, both
 * with a ContinuationHandle.
 */
package unnamed;

import java.util.Iterator;

public abstract class ValueSerializer {
   public ValueSerializer() {
   }

   public ValueSerializer(int unused) {
   }

   public abstract Object read(Iterator source, ContinuationHandle handle);

   public abstract void write(Object value, ContinuationHandle handle);
}
