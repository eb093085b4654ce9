/*
 * Read-only NavigableMap view over a backing map. Queries pass to the delegate, and each entry,
 * key set and sub-map handed out is wrapped in an unmodifiable form, while both poll methods
 * throw. Methods inherited from ForwardingSortedMap go through delegate(), which wraps the map as
 * unmodifiable, so writes fail there too. Changes made straight to the backing map still show
 * through.
 */
package unnamed;

import com.google.common.collect.ForwardingSortedMap;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import j$.util.DesugarCollections;

import java.io.Serializable;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedMap;

public final class UnmodifiableNavigableSortedMap extends ForwardingSortedMap implements NavigableMap, Serializable {
   public final NavigableMap delegate;
   /**
    * Cached descending view; being transient, it is rebuilt lazily after deserialization.
    */
   public transient UnmodifiableNavigableSortedMap descendingView;

   public UnmodifiableNavigableSortedMap(NavigableMap delegate) {
      this.delegate = delegate;
   }

   /**
    * Used by descendingMap to link the new view back to this one, so descending twice returns this
    * object rather than a new wrapper.
    */
   public UnmodifiableNavigableSortedMap(NavigableMap delegate, UnmodifiableNavigableSortedMap descendingView) {
      this.delegate = delegate;
      this.descendingView = descendingView;
   }

   @Override
   public final Map.Entry ceilingEntry(Object key) {
      // unmodifiableOrNull keeps null for a missing match and otherwise wraps the entry so
      // setValue cannot write through.
      return Maps.unmodifiableOrNull(this.delegate.ceilingEntry(key));
   }

   @Override
   public final Object ceilingKey(Object key) {
      // Keys are returned as they are; only entries and collections get wrapped.
      return this.delegate.ceilingKey(key);
   }

   @Override
   public final SortedMap delegate() {
      // Built on each call. ForwardingSortedMap routes get, put, remove, entrySet, values and the
      // like here, so any mutator throws UnsupportedOperationException.
      return DesugarCollections.unmodifiableSortedMap(this.delegate);
   }

   @Override
   public final NavigableSet descendingKeySet() {
      return Sets.unmodifiableNavigableSet(this.delegate.descendingKeySet());
   }

   @Override
   public final NavigableMap descendingMap() {
      // Built once and cached. The new view records this as its own descending view, so
      // map.descendingMap().descendingMap() returns map.
      UnmodifiableNavigableSortedMap result = this.descendingView;
      if (result == null) {
         result = new UnmodifiableNavigableSortedMap(this.delegate.descendingMap(), this);
         this.descendingView = result;
      }

      return result;
   }

   @Override
   public final Map.Entry firstEntry() {
      return Maps.unmodifiableOrNull(this.delegate.firstEntry());
   }

   @Override
   public final Map.Entry floorEntry(Object key) {
      return Maps.unmodifiableOrNull(this.delegate.floorEntry(key));
   }

   @Override
   public final Object floorKey(Object key) {
      return this.delegate.floorKey(key);
   }

   @Override
   public final SortedMap headMap(Object toKey) {
      // Keeps SortedMap's exclusive upper bound: headMap(5) holds keys below 5, not 5 itself.
      return this.headMap(toKey, false);
   }

   @Override
   public final Map.Entry higherEntry(Object key) {
      return Maps.unmodifiableOrNull(this.delegate.higherEntry(key));
   }

   @Override
   public final Object higherKey(Object key) {
      return this.delegate.higherKey(key);
   }

   @Override
   public final Set keySet() {
      // Goes through navigableKeySet so the plain key set is also unmodifiable.
      return this.navigableKeySet();
   }

   @Override
   public final Map.Entry lastEntry() {
      return Maps.unmodifiableOrNull(this.delegate.lastEntry());
   }

   @Override
   public final Map.Entry lowerEntry(Object key) {
      return Maps.unmodifiableOrNull(this.delegate.lowerEntry(key));
   }

   @Override
   public final Object lowerKey(Object key) {
      return this.delegate.lowerKey(key);
   }

   @Override
   public final NavigableSet navigableKeySet() {
      return Sets.unmodifiableNavigableSet(this.delegate.navigableKeySet());
   }

   @Override
   public final Map.Entry pollFirstEntry() {
      // Polling would remove an entry from the backing map, so both poll methods refuse instead of
      // forwarding.
      throw new UnsupportedOperationException();
   }

   @Override
   public final Map.Entry pollLastEntry() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final SortedMap subMap(Object fromKey, Object toKey) {
      // Follows SortedMap's half-open range: subMap(2, 5) includes 2 and excludes 5.
      return this.subMap(fromKey, true, toKey, false);
   }

   @Override
   public final SortedMap tailMap(Object fromKey) {
      // tailMap(k) includes k, as SortedMap requires.
      return this.tailMap(fromKey, true);
   }

   @Override
   public final NavigableMap headMap(Object toKey, boolean inclusive) {
      // The delegate's range view is wrapped again so sub-maps stay read-only too.
      return Maps.unmodifiableNavigableMap(this.delegate.headMap(toKey, inclusive));
   }

   @Override
   public final NavigableMap subMap(Object fromKey, boolean fromInclusive, Object toKey, boolean toInclusive) {
      return Maps.unmodifiableNavigableMap(this.delegate.subMap(fromKey, fromInclusive, toKey, toInclusive));
   }

   @Override
   public final NavigableMap tailMap(Object fromKey, boolean inclusive) {
      return Maps.unmodifiableNavigableMap(this.delegate.tailMap(fromKey, inclusive));
   }
}
