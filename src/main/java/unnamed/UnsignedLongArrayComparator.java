/*
 * Singleton comparator that orders long arrays lexicographically and treats each element as
 * unsigned.
 */
package unnamed;

import com.google.common.primitives.UnsignedLongs;

import java.util.Comparator;

public enum UnsignedLongArrayComparator implements Comparator {
    INSTANCE;

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        long[] leftArray;
        long[] rightArray;
        leftArray = (long[]) left;
        rightArray = (long[]) right;
        int min = Math.min(leftArray.length, rightArray.length);
        for (int i = 0; i < min; i++) {
            long leftValue = leftArray[i];
            long rightValue = rightArray[i];
            if (leftValue != rightValue) {
                // The first differing element decides, compared as unsigned, so -1 (all bits set)
                // sorts after 1.
                return UnsignedLongs.compare(leftValue, rightValue);
            }
        }
        // When one array is a prefix of the other, the shorter sorts first; for example, {1}
        // against {1, 0} gives 1 - 2 = -1.
        return leftArray.length - rightArray.length;
    }

    @Override // java.lang.Enum
    public final String toString() {
        return "UnsignedLongs.lexicographicalComparator()";
    }
}
