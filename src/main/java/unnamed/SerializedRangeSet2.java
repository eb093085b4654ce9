/*
 * Serializable holder for a range set's ranges whose readResolve rebuilds an ImmutableRangeSet
 * from the stored list on deserialization.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.Range;

import java.io.Serializable;

public final class SerializedRangeSet2 implements Serializable {
    public final ImmutableList ranges;

    public SerializedRangeSet2(ImmutableList list) {
        this.ranges = list;
    }

    public Object readResolve() {
        ImmutableList list = this.ranges;
        // An empty list and a list holding only Range.all() give the shared empty and full sets
        // instead of a new instance.
        if (list.isEmpty()) {
            return ImmutableRangeSet.of();
        }
        ImmutableList obj = ImmutableList.of(Range.all());
        if (list.equals(obj)) {
            return ImmutableRangeSet.all();
        }
        return new ImmutableRangeSet(list);
    }
}
