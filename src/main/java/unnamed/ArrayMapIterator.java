/*
 * Walks a CompactHashMap slot by slot and yields, according to the type code, the key (0), a
 * MapEntry for the slot (1) or the value (any other code). The map's metadata is captured at
 * construction. Each next and remove compares against it and throws
 * ConcurrentModificationException on a mismatch. The cursor moves on through getSuccessor, and a
 * remove recomputes it through adjustAfterRemove.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayMapIterator implements Iterator {
   public final int type;
   public final CompactHashMap owner;
   public final CompactHashMap target;
   public int expectedModCount;
   public int nextIndex;
   /**
    * Slot handed out by the latest next, or -1 when no remove is currently allowed.
    */
   public int lastReturned;

   public ArrayMapIterator(CompactHashMap map, int type) {
      this.type = type;
      this.owner = map;
      this.target = map;
      this.expectedModCount = map.metadata;
      int firstIndex = map.firstEntryIndex();
      this.nextIndex = firstIndex;
      this.lastReturned = -1;
   }

   @Override
   public final boolean hasNext() {
      return this.nextIndex >= 0;
   }

   @Override
   public final Object next() {
      int modCount = this.target.metadata;
      int expected = this.expectedModCount;
      if (modCount != expected) {
         throw new ConcurrentModificationException();
      } else if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         int index = this.nextIndex;
         this.lastReturned = index;
         Object result;
         switch (this.type) {
            case 0:
               result = this.owner.requireKeys()[index];
               break;
            case 1:
               result = new MapEntry(this.owner, index);
               break;
            default:
               result = this.owner.requireValues()[index];
         }

         // The cursor advances only after the current slot has been read, and a negative successor
         // ends iteration because hasNext tests only nextIndex >= 0.
         this.nextIndex = this.target.getSuccessor(this.nextIndex);
         return result;
      }
   }

   @Override
   public final void remove() {
      CompactHashMap map = this.target;
      int modCount = map.metadata;
      int expected = this.expectedModCount;
      if (modCount != expected) {
         throw new ConcurrentModificationException();
      } else {
         SharedHelpers.checkNextCalled(this.lastReturned >= 0);
         // Moved forward by 32 before the map removes the key, so later calls compare the map's
         // metadata against the advanced count.
         this.expectedModCount += 32;
         int removedIndex = this.lastReturned;
         Object key = map.requireKeys()[removedIndex];
         this.target.remove(key);
         CompactHashMap current = this.target;
         int index = this.nextIndex;
         removedIndex = this.lastReturned;
         // The pending index is recomputed from itself and the removed slot instead of being kept
         // unchanged.
         this.nextIndex = current.adjustAfterRemove(index, removedIndex);
         // Cleared so a second remove without an intervening next fails the checkNextCalled test.
         this.lastReturned = -1;
      }
   }
}
