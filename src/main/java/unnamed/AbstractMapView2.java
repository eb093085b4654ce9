/*
 * A key-set view whose behaviour depends on the `kind` chosen at construction. Each override
 * switches on `kind`, casts `backing` to the type that kind expects, and acts on it directly.
 * Cases that no kind handles fall back to `KeySetView`. Kind 0 treats `backing` as a
 * `MapBasedMultimap`, kind 1 as a `FilteredMultimapMapView` and kind 2 as a
 * `PredicateFilteredMap`. Kinds 3 and 4 use the classes `t3` and `x4`. The first constructor sets
 * `backing` to the same view it passes to the superclass. The second constructor takes them
 * separately.
 */
package unnamed;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class AbstractMapView2 extends KeySetView {
  /**
   * Selects the branch in every override, so it must match the real type of `backing`. In
   * `remove`, any value other than 0 to 3 reaches the default branch, which casts `backing` to
   * `x4`.
   */
  public final int kind;
  /**
   * Typed as `Object` because its real type depends on `kind`. Each branch casts it, and a
   * mismatch fails with `ClassCastException` only when that branch runs.
   */
  public final Object backing;

  public AbstractMapView2(AbstractMapView abstractMapView, int i) {
    super(abstractMapView);
    this.kind = i;
    this.backing = abstractMapView;
  }

  @Override
  public void clear() {
    switch (this.kind) {
      case 0:
        // For kind 0, clearing drains `iterator()` one element at a time, so every removal goes
        // through the `WrappingIterator` instead of `super.clear()`.
        Iterators.clear(iterator());
        return;
      default:
        super.clear();
        return;
    }
  }

  @Override
  public boolean contains(Object o) {
    switch (this.kind) {
      case 3:
        com.google.common.collect.t3 view = (com.google.common.collect.t3) this.backing;
        return view.e.contains(o, view.d);
      default:
        return super.contains(o);
    }
  }

  @Override
  public boolean containsAll(Collection collection) {
    switch (this.kind) {
      case 0:
        return map().keySet().containsAll(collection);
      default:
        return super.containsAll(collection);
    }
  }

  @Override
  public boolean equals(Object obj) {
    switch (this.kind) {
      case 0:
        return this == obj || map().keySet().equals(obj);
      default:
        return super.equals(obj);
    }
  }

  @Override
  public int hashCode() {
    switch (this.kind) {
      case 0:
        return map().keySet().hashCode();
      default:
        return super.hashCode();
    }
  }

  @Override
  public Iterator iterator() {
    switch (this.kind) {
      case 0:
        // For kind 0, iteration walks the backing map's entries, wrapped in mode 2 with this view
        // as owner, rather than using the superclass iterator.
        return new WrappingIterator(map().entrySet().iterator(), 2, this);
      default:
        return super.iterator();
    }
  }

  @Override
  public final boolean remove(Object obj) {
    // This flag is used only by the kind 2 branch, where 0 means the key was not removed.
    int i = 1;
    switch (this.kind) {
      case 0:
        // For kind 0, removing a key detaches its value collection, clears it and subtracts its
        // size from `totalSize`. For example, a key holding 3 values lowers `totalSize` by 3 and
        // returns true. A key mapped to an empty collection is still removed, but the method
        // returns false because size is 0.
        Collection collection = (Collection) map().remove(obj);
        int size = collection != null ? collection.size() : 0;
        if (collection != null) {
          collection.clear();
          ((MapBasedMultimap) this.backing).totalSize -= size;
        }
        if (size <= 0) {
          return false;
        }
        return true;
      case 1:
        if (((FilteredMultimapMapView) this.backing).removeKey(obj) == null) {
          return false;
        }
        return true;
      case 2:
        FilteredMapBase filteredMap = (PredicateFilteredMap) this.backing;
        // For kind 2, the key is checked against the filtered view first. A key present in
        // `unfiltered` but rejected by the predicate is left in place, and the method returns
        // false.
        if (filteredMap.containsKey(obj)) {
          filteredMap.unfiltered.remove(obj);
        } else {
          i = 0;
        }
        if (i != 0) {
          return true;
        }
        return false;
      case 3:
        com.google.common.collect.t3 view = (com.google.common.collect.t3) this.backing;
        if (view.e.remove(obj, view.d) == null) {
          return false;
        }
        return true;
      default:
        if (((com.google.common.collect.x4) this.backing).remove(obj) == null) {
          return false;
        }
        return true;
    }
  }

  @Override
  public boolean removeAll(Collection collection) {
    switch (this.kind) {
      case 1:
        // Removes every entry whose key is in the collection, in a single `removeEntriesIf` pass
        // over the filtered multimap.
        return ((FilteredMultimap) ((FilteredMultimapMapView) this.backing).multimap).removeEntriesIf(Maps.keyPredicateOnEntries(Predicates.in(collection)));
      case 2:
        return PredicateFilteredMap.removeAllKeys(((PredicateFilteredMap) this.backing).unfiltered, ((PredicateFilteredMap) this.backing).predicate, collection);
      default:
        return super.removeAll(collection);
    }
  }

  @Override
  public boolean retainAll(Collection collection) {
    switch (this.kind) {
      case 1:
        // The same pass as `removeAll`, with the predicate negated: entries whose key is not in
        // the collection are removed.
        return ((FilteredMultimap) ((FilteredMultimapMapView) this.backing).multimap).removeEntriesIf(Maps.keyPredicateOnEntries(Predicates.not(Predicates.in(collection))));
      case 2:
        return PredicateFilteredMap.retainAllKeys(((PredicateFilteredMap) this.backing).unfiltered, ((PredicateFilteredMap) this.backing).predicate, collection);
      case 3:
        return ((com.google.common.collect.t3) this.backing).d(Maps.keyPredicateOnEntries(Predicates.not(Predicates.in(collection))));
      case 4:
        // For kind 4, the key function is composed with the negated membership test, so the entry
        // predicate keeps only keys in the collection.
        return com.google.common.collect.x4.a((com.google.common.collect.x4) this.backing, Predicates.compose(Predicates.not(Predicates.in(collection)), Maps.keyFunction()));
      default:
        return super.retainAll(collection);
    }
  }

  @Override
  public Object[] toArray() {
    switch (this.kind) {
      case 2:
        // For kind 2, elements are first copied from `iterator()` into a list. The array therefore
        // holds exactly what this view's iterator yields, not the superclass contents.
        return Lists.newArrayList(iterator()).toArray();
      default:
        return super.toArray();
    }
  }

  /**
   * In this constructor, `backing` can be a different object from the map handed to the
   * superclass.
   */
  public AbstractMapView2(Object obj, Map map, int i) {
    super(map);
    this.kind = i;
    this.backing = obj;
  }

  @Override
  public Object[] toArray(Object[] objArr) {
    switch (this.kind) {
      case 2:
        // Same copy-first approach as the no-argument `toArray`, with the usual rules of the given
        // array for sizing and runtime type.
        return Lists.newArrayList(iterator()).toArray(objArr);
      default:
        return super.toArray(objArr);
    }
  }
}
