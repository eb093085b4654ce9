/*
 * Ordering that sorts Comparable values in descending natural order. compare calls compareTo on
 * the right-hand value, and every max and min overload calls the opposite operation of
 * NaturalAscendingOrdering.INSTANCE. Deserialization resolves to the shared INSTANCE, and reverse
 * returns the natural ordering.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Iterator;

public final class NaturalReverseOrdering extends Ordering implements Serializable {
   /**
    * Shared instance, also returned by readResolve.
    */
   public static final NaturalReverseOrdering INSTANCE = new NaturalReverseOrdering();
   @GwtIncompatible
   @J2ktIncompatible
   private static final long serialVersionUID = 0L;

   @Override
   public final int compare(Object left, Object right) {
      Comparable leftComparable = (Comparable) left;
      Comparable rightComparable = (Comparable) right;
      // Only the left value is null-checked explicitly. A null right value fails when compareTo is
      // called on it, unless both arguments are the same reference.
      Preconditions.checkNotNull(leftComparable);
      // Identical references short-circuit to 0 without calling compareTo.
      if (leftComparable == rightComparable) {
         return 0;
      } else {
         // The arguments are swapped: compare(1, 2) evaluates 2.compareTo(1), a positive result,
         // so 2 sorts before 1.
         return rightComparable.compareTo(leftComparable);
      }
   }

   // The reversed order's max is the natural order's min and vice versa.
   @Override
   public final Object max(Object first, Object second) {
      Comparable firstComparable = (Comparable) first;
      Comparable secondComparable = (Comparable) second;
      return (Comparable) NaturalAscendingOrdering.INSTANCE.min(firstComparable, secondComparable);
   }

   @Override
   public final Object min(Object first, Object second) {
      Comparable firstComparable = (Comparable) first;
      Comparable secondComparable = (Comparable) second;
      return (Comparable) NaturalAscendingOrdering.INSTANCE.max(firstComparable, secondComparable);
   }

   @Override
   public final Object max(Object first, Object second, Object third, Object[] rest) {
      Comparable firstComparable = (Comparable) first;
      Comparable secondComparable = (Comparable) second;
      Comparable thirdComparable = (Comparable) third;
      // rest is cast to Comparable[], so the array passed must have that runtime type or a
      // ClassCastException follows.
      Comparable[] restComparables = (Comparable[]) rest;
      return (Comparable) NaturalAscendingOrdering.INSTANCE.min(firstComparable, secondComparable, thirdComparable, restComparables);
   }

   @Override
   public final Object min(Object first, Object second, Object third, Object[] rest) {
      Comparable firstComparable = (Comparable) first;
      Comparable secondComparable = (Comparable) second;
      Comparable thirdComparable = (Comparable) third;
      Comparable[] restComparables = (Comparable[]) rest;
      return (Comparable) NaturalAscendingOrdering.INSTANCE.max(firstComparable, secondComparable, thirdComparable, restComparables);
   }

   @Override
   public final Object max(Iterator iterator) {
      // The Iterator and Iterable overloads swap too, so max over [3, 1, 2] returns 1.
      return (Comparable) NaturalAscendingOrdering.INSTANCE.min(iterator);
   }

   @Override
   public final Object min(Iterator iterator) {
      return (Comparable) NaturalAscendingOrdering.INSTANCE.max(iterator);
   }

   @Override
   public final Object max(Iterable iterable) {
      return (Comparable) NaturalAscendingOrdering.INSTANCE.min(iterable);
   }

   @Override
   public final Object min(Iterable iterable) {
      return (Comparable) NaturalAscendingOrdering.INSTANCE.max(iterable);
   }

   @Override
   public final Ordering reverse() {
      // Reversing the reversed natural order gives Ordering.natural() itself, not a new wrapper.
      return Ordering.natural();
   }

   private Object readResolve() {
      // Deserialized copies are replaced by the shared INSTANCE.
      return INSTANCE;
   }

   @Override
   public final String toString() {
      return "Ordering.natural().reverse()";
   }
}
