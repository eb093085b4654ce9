/*
 * Makes an int array usable as a hash key by comparing and hashing its contents. The constructor
 * clones the array, so later edits to the caller's array cannot change this key's equality or
 * hash.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayKey {
    public final int[] values;

    public IntArrayKey(int[] values) {
        this.values = values.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof IntArrayKey)) return false;

        IntArrayKey other = (IntArrayKey) obj;
        return Arrays.equals(this.values, other.values);
    }

    @Override
    public int hashCode() {
        int[] values = this.values;
        if (values == null) {
            return 0;
        }
        // Elements are folded from last to first. For {1, 2}: hash starts at 3, then becomes 3*257
        // ^ 2 = 769, then 769*257 ^ 1 = 197632.
        int index = values.length;
        int hash = values.length + 1;
        for (; --index >= 0; hash = hash * 257 ^ values[index]) ;
        return hash;
    }
}
