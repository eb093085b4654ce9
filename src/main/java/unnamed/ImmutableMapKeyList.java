/*
 * Exposes the keys of map as an immutable set with list-style index access. Every query is
 * delegated to map, and get(i) returns the key of the i-th entry in entrySet().asList(), so keys
 * follow the entry order.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Map;

public final class ImmutableMapKeyList extends ListBackedImmutableSet {
   public final ImmutableMapBase map;

   public ImmutableMapKeyList(ImmutableMapBase map) {
      this.map = map;
   }

   @Override
   public final Object get(int index) {
      return ((Map.Entry)this.map.entrySet().asList().get(index)).getKey();
   }

   @Override
   public final UnmodifiableIterator iterator() {
      return this.map.keyIterator();
   }

   @Override
   public final boolean contains(Object object) {
      return this.map.containsKey(object);
   }

   @Override
   public final int size() {
      return this.map.size();
   }

   @Override
   public final boolean isPartialView() {
      return true;
   }

   @Override
   @GwtIncompatible
   @J2ktIncompatible
   public Object writeReplace() {
      // Serializes as a SerializedKeySet over the map rather than as this view.
      return new SerializedKeySet(this.map);
   }
}
