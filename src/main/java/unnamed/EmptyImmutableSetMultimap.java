/*
 * Provides one shared empty ImmutableSetMultimap, built from an empty map, size 0 and no value
 * comparator.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSetMultimap;

import java.util.Comparator;

public final class EmptyImmutableSetMultimap extends ImmutableSetMultimap {
   public static final EmptyImmutableSetMultimap EMPTY = new EmptyImmutableSetMultimap(ImmutableMap.of(), 0, null);
   @GwtIncompatible
   @J2ktIncompatible
   private static final long serialVersionUID = 0L;

   public EmptyImmutableSetMultimap(ImmutableMap map, int size, Comparator valueComparator) {
      super(map, size, valueComparator);
   }

   /**
    * Deserialization hands back EMPTY instead of a new copy, so a deserialized empty multimap is
    * the shared instance.
    */
   private Object readResolve() {
      return EMPTY;
   }
}
