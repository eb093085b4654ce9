/*
 * Orders int arrays element by element, reading each element as unsigned, and sorts a proper
 * prefix before the longer array; INSTANCE is the single shared comparator.
 */
package unnamed;

import com.google.common.primitives.UnsignedInts;

import java.util.Comparator;

public enum UnsignedIntArrayComparator implements Comparator<int[]> {
  INSTANCE;

  @Override
  public final int compare(int[] left, int[] right) {
    int minLength = Math.min(left.length, right.length);
    for (int i = 0; i < minLength; i++) {
      if (left[i] != right[i]) {
        // Unsigned comparison at the first difference: -1 reads as 4294967295, so {-1} sorts after
        // {1}.
        return UnsignedInts.compare(left[i], right[i]);
      }
    }
    // All shared elements are equal here, e.g. {1} against {1, 2} gives 1 - 2 = -1; both lengths
    // are non-negative, so the difference cannot overflow.
    return left.length - right.length;
  }

  @Override
  public final String toString() {
    return "UnsignedInts.lexicographicalComparator()";
  }
}
