/*
 * Walks a MapBasedMultimap's key-to-collection map, using up each value collection before moving
 * to the next key. Type 0 yields bare values and any other type yields immutable key-value
 * entries. remove deletes through the value iterator, drops the key once its collection empties,
 * and keeps the multimap's totalSize in step.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;

import j$.util.Objects;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MultimapEntryIterator implements Iterator {
   public final int type;
   public final MapBasedMultimap multimap;
   public final Iterator keyIterator;
   public Object currentKey;
   public Collection collection;
   public Iterator valueIterator;

   public MultimapEntryIterator(MapBasedMultimap multimap, int type) {
      this.type = type;
      this.multimap = multimap;
      this.keyIterator = multimap.map.entrySet().iterator();
      this.currentKey = null;
      this.collection = null;
      // Starting empty makes the first next call load the first key's collection.
      this.valueIterator = Iterators.emptyModifiableIterator();
   }

   @Override
   public final boolean hasNext() {
      // A pending key counts as a next element, which holds only while no stored collection is
      // empty.
      return this.keyIterator.hasNext() || this.valueIterator.hasNext();
   }

   @Override
   public final Object next() {
      // Only one key is advanced per call, relying on each loaded collection having at least one
      // value.
      if (!this.valueIterator.hasNext()) {
         Map.Entry entry = (Map.Entry)this.keyIterator.next();
         this.currentKey = entry.getKey();
         Collection collection = (Collection)entry.getValue();
         this.collection = collection;
         this.valueIterator = collection.iterator();
      }

      Object key = this.currentKey;
      Object result = this.valueIterator.next();
      switch (this.type) {
         case 0:
            return result;
         default:
            return Maps.immutableEntry(key, result);
      }
   }

   @Override
   public final void remove() {
      this.valueIterator.remove();
      Collection collection = this.collection;
      Objects.requireNonNull(collection);
      // An emptied collection's key is removed so the map never keeps a key with no values.
      if (collection.isEmpty()) {
         this.keyIterator.remove();
      }

      // The removal bypasses the multimap's own methods, so its size count is adjusted here.
      this.multimap.totalSize--;
   }
}
