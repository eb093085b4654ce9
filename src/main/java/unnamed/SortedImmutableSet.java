/*
 * Immutable set whose entries are kept in an array and compared by keyComparator, and which can be
 * copied into a SortedSetBuilder for edits.
 */
package unnamed;

import j$.util.Comparator$_CC;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public final class SortedImmutableSet extends SortedArrayBase implements Payload {
   public static final Comparator keyComparator = Comparator$_CC.comparing(new KeyExtractor(5));
   public static final SortedImmutableSet EMPTY;

   static {
      // The list is always empty, so size is 0 and the else branch runs. Its loop then finds
      // nothing, and EMPTY gets keyComparator and zero entries.
      ArrayList list = new ArrayList<>();
      int size = list.size();
      int i = 0;
      SortedImmutableSet set;
      if (size == 2 && list.get(0) != null) {
         set = new SortedImmutableSet(list.toArray());
      } else {
         // Entries are read in pairs: a KeyedEntry at each even index, with the step of 2 skipping
         // the odd slots.
         Object[] entries = list.toArray();
         // entries whose value list is empty are cleared
         for (; i < entries.length; i += 2) {
            KeyedEntry entry = (KeyedEntry) entries[i];
            if (entry != null && entry.values.isEmpty()) {
               entries[i] = null;
            }
         }
         set = new SortedImmutableSet(keyComparator, entries);
      }
      EMPTY = set;
   }

   public SortedImmutableSet(Comparator comparator, Object[] entries) {
      super(comparator, entries);
   }

   public SortedImmutableSet(Object[] entries) {
      super(entries);
   }

   /**
    * Arrays.asList wraps the array and new ArrayList copies it, so edits to the builder leave this
    * set's entries untouched.
    */
   public final SortedSetBuilder toBuilder() {
      return new SortedSetBuilder(new ArrayList(Arrays.asList(this.entries)));
   }
}
