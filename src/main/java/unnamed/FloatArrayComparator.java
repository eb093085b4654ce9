/*
 * A single-instance comparator that orders float arrays lexicographically, element by element,
 * using Float.compare.
 */
package unnamed;

import java.util.Comparator;

public enum FloatArrayComparator implements Comparator<float[]> {
    INSTANCE;

    @Override
    public int compare(float[] left, float[] right) {
        int minLength = Math.min(left.length, right.length);
        for (int i = 0; i < minLength; i++) {
            // Float.compare puts NaN above every other value and -0.0 below 0.0, unlike the <
            // operator.
            int result = Float.compare(left[i], right[i]);
            if (result != 0) {
                return result;
            }
        }
        // Reached only when one array is a prefix of the other. The shorter one sorts first: {1,2}
        // against {1,2,0} gives 2 - 3 = -1.
        return left.length - right.length;
    }

    public String toString() {
        return "Floats.lexicographicalComparator()";
    }
}
