/*
 * Returns a mutable copy of a BooleanList with the given capacity, typed as ProtobufList.
 */
package unnamed;

import com.google.protobuf.Internal;

public abstract class ProtobufListHelper {
   public static Internal.ProtobufList copyWithCapacity(Internal.BooleanList list, int capacity) {
      return list.mutableCopyWithCapacity(capacity);
   }
}
