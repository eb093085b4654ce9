/*
 * Guava CharMatcher over inclusive char ranges, held as parallel start and end arrays. The
 * constructor requires the arrays to be equal in length, sorted and non-overlapping.
 */
package unnamed;

import com.google.common.base.CharMatcher;
import com.google.common.base.Preconditions;

import java.util.Arrays;

public abstract class RangeCharMatcher extends CharMatcher {
    public final String description;
    public final char[] rangeEnds;
    public final char[] rangeStarts;

    public RangeCharMatcher(String description, char[] rangeStarts, char[] rangeEnds) {
        this.description = description;
        this.rangeStarts = rangeStarts;
        this.rangeEnds = rangeEnds;
        Preconditions.checkArgument(rangeStarts.length == rangeEnds.length);
        int i = 0;
        while (i < rangeStarts.length) {
            Preconditions.checkArgument(rangeStarts[i] <= rangeEnds[i]);
            int next = i + 1;
            if (next < rangeStarts.length) {
                Preconditions.checkArgument(rangeEnds[i] < rangeStarts[next]);
            }
            i = next;
        }
    }

    @Override
    public final boolean matches(char c) {
        int binarySearch = Arrays.binarySearch(this.rangeStarts, c);
        if (binarySearch >= 0) {
            return true;
        }
        // A miss from binarySearch returns minus the insertion point minus one, so XOR with -1
        // recovers the insertion point. The char then matches only if it is at or below the end of
        // the range just before that point. For example, with ranges a-f and x-z and the char c,
        // the insertion point is 1; c is at or below f, so the result is true.
        int i = binarySearch ^ -1;
        return (i <= 0 || c > this.rangeEnds[i + -1]) ? false : true;
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
