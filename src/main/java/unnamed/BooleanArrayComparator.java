/*
 * Orders boolean arrays lexicographically through a single enum instance, with false sorting
 * before true.
 */
package unnamed;

import java.util.Comparator;

public enum BooleanArrayComparator implements Comparator
{
    INSTANCE;

    @Override
    public final int compare(final Object arr1, final Object arr2) {
        boolean[] array1 = (boolean[])arr1;
        boolean[] array2 = (boolean[])arr2;
        // Elements are compared only up to the shorter length; if all of them match, the shorter
        // array sorts first, e.g. {false} against {false, true} gives 1 - 2 = -1.
        final int min = Math.min(array1.length, array2.length);
        for (int i = 0; i < min; ++i) {
            final int compare = Boolean.compare(array1[i], array2[i]);
            if (compare != 0) {
                return compare;
            }
        }
        return array1.length - array2.length;
    }

    @Override
    public final String toString()
    {
        return "Booleans.lexicographicalComparator()";
    }
}
