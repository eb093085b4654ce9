/*
 * Serialized form of a contiguous set that keeps only the range and the discrete domain; on
 * deserialization, readResolve rebuilds a RegularContiguousSet from them.
 */
package unnamed;

import com.google.common.collect.DiscreteDomain;
import com.google.common.collect.Range;

import java.io.Serializable;

public final class RangeSerialization implements Serializable {
    public final DiscreteDomain domain;
    public final Range range;

    public RangeSerialization(Range range2, DiscreteDomain discreteDomain) {
        this.range = range2;
        this.domain = discreteDomain;
    }

    private Object readResolve() {
        return new com.google.common.collect.RegularContiguousSet(this.range, this.domain);
    }
}
