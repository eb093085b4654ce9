/*
 * Equivalence over Iterables. It compares elements position by position with a wrapped element
 * equivalence and hashes by folding element hashes in order. Two instances are equal when their
 * element equivalences are equal, which hashCode mirrors.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Equivalence;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Iterator;

public final class PairwiseEquivalence extends Equivalence implements Serializable {
   public final Equivalence elementEquivalence;
   @GwtIncompatible
   @J2ktIncompatible
   private static final long serialVersionUID = 1L;

   public PairwiseEquivalence(Equivalence elementEquivalence) {
      // A null element equivalence is rejected at construction.
      this.elementEquivalence = Preconditions.checkNotNull(elementEquivalence);
   }

   @Override
   public final boolean doEquivalent(Object first, Object second) {
      Iterator firstIterator = ((Iterable) first).iterator();
      Iterator secondIterator = ((Iterable) second).iterator();

      boolean elementsEquivalent;
      do {
         // Stops as soon as either side runs out and reports equivalence only if both ran out
         // together, so [a, b] against [a] is false and two empty iterables are equivalent.
         if (!firstIterator.hasNext() || !secondIterator.hasNext()) {
            return !firstIterator.hasNext() && !secondIterator.hasNext();
         }

         // The first non-equivalent pair ends the loop, and the method returns false.
         elementsEquivalent = this.elementEquivalence.equivalent(firstIterator.next(), secondIterator.next());
      } while(elementsEquivalent);

      return false;
   }

   @Override
   public final int doHash(Object iterable) {
      int hash = 78721;

      Object element;
      // Order-sensitive fold: starting at 78721, each element sets hash to hash * 24943 + its
      // element hash, with int overflow wrapping. An empty iterable hashes to 78721, and [x]
      // hashes to 78721 * 24943 + hash(x).
      for(Iterator iterator = ((Iterable) iterable).iterator(); iterator.hasNext(); hash = hash * 24943 + this.elementEquivalence.hash(element)) {
         element = iterator.next();
      }

      return hash;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof PairwiseEquivalence) {
         PairwiseEquivalence that = (PairwiseEquivalence)other;
         return this.elementEquivalence.equals(that.elementEquivalence);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Mixes a fixed constant into the element equivalence's hash, matching equals, which
      // compares only that field.
      return this.elementEquivalence.hashCode() ^ 0x46a3eb07;
   }

   @Override
   public final String toString() {
      return this.elementEquivalence + ".pairwise()";
   }
}
