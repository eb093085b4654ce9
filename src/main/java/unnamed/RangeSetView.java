/*
 * Presents length consecutive ranges of the set starting at offset, clipping only the first and
 * last of them to bound.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.Range;

/** A view of a subset of a {@link ImmutableRangeSet} as a list of {@link Range}. */
public final class RangeSetView extends ImmutableList {

    public final Range bound;

    public final int offset;

    public final ImmutableRangeSet rangeSet;

    public final int length;

    public RangeSetView(ImmutableRangeSet  rangeSet0, int i, int j, Range range) {
        super();
        // The first int argument is the length and the second is the offset.
        this.length = i;
        this.offset = j;
        this.bound = range;
        this.rangeSet = rangeSet0;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public Object get(int i) {
        Range range;
        // Indexes outside 0 to length - 1 throw IndexOutOfBoundsException.
        Preconditions.checkElementIndex(i, length);
        // Example: length 3 and offset 2 give ranges[2] ∩ bound, ranges[3] and ranges[4] ∩ bound;
        // with length 1 the only range is clipped once, and inner ranges are returned as stored.
        if ((i == 0) || (i == (length - 1))) {
            range = ((Range) rangeSet.ranges.get((i + offset)))
                    .intersection(bound);
        } else {
            range = (Range) rangeSet.ranges.get((i + offset));
        }
        return range;
    }

    @J2ktIncompatible
    @GwtIncompatible
    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
