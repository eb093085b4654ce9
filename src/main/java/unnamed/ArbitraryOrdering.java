/*
 * Orders objects in one of two modes chosen by kind. Kind 0, from the no-argument constructor,
 * gives a stable but arbitrary order: null first, then by identity hash code, with lazily assigned
 * counter ids breaking collisions. Kind 1 looks both arguments up in the supplied HashMap and
 * compares the found values with the supplied ordering.
 */
package unnamed;

import com.google.common.collect.MapMaker;
import com.google.common.collect.Ordering;

import java.util.Objects;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ArbitraryOrdering extends Ordering<Object> {
  public final int kind;
  public final Object delegate;// AtomicInteger (kind 0) or Comparator (kind 1)
  public final Map entries;// ConcurrentMap (kind 0) or HashMap (kind 1)

  public ArbitraryOrdering() {
    super();
    this.kind = 0;
    this.delegate = new AtomicInteger(0);
    // Weak keys compare by identity and drop entries whose keys are collected, so assigned ids
    // never keep compared objects alive.
    this.entries = new MapMaker().weakKeys().makeMap();
  }

  @Override
  public int compare(Object left, Object right) {
    switch (kind) {
      case 1: {
        Object leftValue = ((HashMap) this.entries).get(left);
        // An argument absent from the map fails here with NullPointerException instead of being
        // ordered.
        Objects.requireNonNull(leftValue);
        Object rightValue = ((HashMap) this.entries).get(right);
        Objects.requireNonNull(rightValue);
        return ((Comparator) this.delegate).compare(leftValue, rightValue);
      }
      default: {
        if (left == right) {
          return 0;
        } else if (left == null) {
          return -1;
        } else if (right == null) {
          return 1;
        } else {
          int leftCode = System.identityHashCode(left);
          int rightCode = System.identityHashCode(right);
          if (leftCode != rightCode) {
            return (leftCode < rightCode) ? -1 : 1;
          }
          // identityHashCode collision
          int result =
                  getUid((ConcurrentMap) this.entries, (AtomicInteger) this.delegate, left)
                          .compareTo(getUid((ConcurrentMap) this.entries, (AtomicInteger) this.delegate, right));
          // left and right are distinct objects by this point, so equal ids would break the
          // ordering.
          if (result == 0) {
            throw new AssertionError();
          }
          return result;
        }
      }
    }
  }

  /**
   * If two threads race, putIfAbsent keeps the first id stored and the other drawn number is
   * skipped, so ids stay unique but may have gaps.
   */
  private static Integer getUid(ConcurrentMap uids, AtomicInteger counter, Object left) {
    Integer id = (Integer) uids.get(left);
    if (id == null) {
      id = counter.getAndIncrement();
      Integer alreadySet = (Integer) uids.putIfAbsent(left, id);
      if (alreadySet != null) {
        id = alreadySet;
      }
    }
    return id;
  }

  @Override
  public String toString() {
    switch (kind) {
      case 1: return super.toString();
      default: return "Ordering.arbitrary()";
    }
  }

  public ArbitraryOrdering(Ordering self, HashMap midMap) {
    super();
    this.kind=1;
    this.delegate = self;
    this.entries = midMap;
  }
}
