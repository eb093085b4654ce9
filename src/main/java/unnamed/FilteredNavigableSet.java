/*
 * Shows only the elements of an underlying NavigableSet that pass a predicate. Each lookup narrows
 * the underlying set with tailSet, headSet or a descending view, then scans that range in order
 * for the first accepted element, so cost grows with the number of rejected elements skipped.
 * Range and descending methods return filtered views with the same predicate, and the poll methods
 * remove from the underlying set.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Iterator;
import java.util.NavigableSet;

public final class FilteredNavigableSet extends FilteredCollection implements NavigableSet {
   /**
    * Scans upward from e, including e, and returns the first accepted element or null. With
    * {1,2,3,4} and an even-only predicate, ceiling(3) skips 3 and returns 4.
    */
   @Override
   public final Object ceiling(Object e) {
      NavigableSet unfilteredNavigable = (NavigableSet) this.unfiltered;
      return Iterables.find(unfilteredNavigable.tailSet(e, true), this.predicate, null);
   }

   @Override
   public final Iterator descendingIterator() {
      NavigableSet unfilteredCollection = (NavigableSet) this.unfiltered;
      Iterator descIter = unfilteredCollection.descendingIterator();
      Predicate predicate = this.predicate;
      return Iterators.filter(descIter, predicate);
   }

   @Override
   public final NavigableSet descendingSet() {
      NavigableSet unfilteredSet = (NavigableSet) this.unfiltered;
      NavigableSet descendingSet = unfilteredSet.descendingSet();
      Predicate predicate = this.predicate;

      NavigableSet filteredSet = Sets.filter(descendingSet, predicate);
      return filteredSet;
   }

   /**
    * Scans downward from e, including e, so floor(3) in the same example returns 2.
    */
   @Override
   public final Object floor(Object e) {
      NavigableSet unfilteredNavigable = (NavigableSet) this.unfiltered;
      return Iterators.find(unfilteredNavigable.headSet(e, true).descendingIterator(), this.predicate, null);
   }

   @Override
   public final NavigableSet headSet(Object upperBound, boolean inclusive) {
      NavigableSet unfilteredNavigable = (NavigableSet) this.unfiltered;
      return Sets.filter(unfilteredNavigable.headSet(upperBound, inclusive), this.predicate);
   }

   /**
    * Same scan as ceiling but with e excluded, so higher(2) returns 4, not 2.
    */
   @Override
   public final Object higher(Object e) {
      NavigableSet unfilteredNavigable = (NavigableSet) this.unfiltered;
      return Iterables.find(unfilteredNavigable.tailSet(e, false), this.predicate, null);
   }

   /**
    * No default is passed, so when nothing is accepted this throws NoSuchElementException instead
    * of returning null.
    */
   @Override
   public final Object last() {
      NavigableSet unfilteredSorted = (NavigableSet) this.unfiltered;
      return Iterators.find(unfilteredSorted.descendingIterator(), this.predicate);
   }

   @Override
   public final Object lower(Object e) {
      NavigableSet unfilteredNavigable = (NavigableSet) this.unfiltered;
      return Iterators.find(unfilteredNavigable.headSet(e, false).descendingIterator(), this.predicate, null);
   }

   /**
    * Removes the first accepted element from the underlying set and returns it, or null if none
    * passes.
    */
   @Override
   public final Object pollFirst() {
      NavigableSet unfilteredCollection = (NavigableSet) this.unfiltered;
      Predicate unfilteredSetPredicate = this.predicate;

      return Iterables.removeFirstMatching(unfilteredCollection, unfilteredSetPredicate);
   }

   /**
    * The descending view writes through, so this removes the largest accepted element from the
    * underlying set.
    */
   @Override
   public final Object pollLast() {
      NavigableSet descendingFiltered = ((NavigableSet) this.unfiltered).descendingSet();
      return Iterables.removeFirstMatching(descendingFiltered, this.predicate);
   }

   @Override
   public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
      NavigableSet unfilteredNavigable = (NavigableSet) this.unfiltered;
      NavigableSet subSet = unfilteredNavigable.subSet(fromElement, fromInclusive, toElement, toInclusive);
      return Sets.filter(subSet, this.predicate);
   }

   @Override
   public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
      NavigableSet unfilteredNavigable = (NavigableSet) this.unfiltered;
      return Sets.filter(unfilteredNavigable.tailSet(fromElement, inclusive), this.predicate);
   }

   /**
    * A collection that is not a NavigableSet fails with ClassCastException only later, when a
    * method casts unfiltered.
    */
   public FilteredNavigableSet(Collection childCollection, Predicate elementPredicate) {
      super(childCollection, elementPredicate);
   }
}
