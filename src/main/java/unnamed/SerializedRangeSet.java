/*
 * Serialized form holding a list of ranges and a discrete domain. On deserialization, readResolve
 * replaces it with the set view that asSet builds over an ImmutableRangeSet of those ranges and
 * that domain.
 */
package unnamed;

import com.google.common.collect.DiscreteDomain;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.Range;

import java.io.Serializable;

public final class SerializedRangeSet implements Serializable {
  public final ImmutableList<Range<Comparable<?>>> elements;
  public final DiscreteDomain<Comparable<?>> domain;

  public SerializedRangeSet(ImmutableList<Range<Comparable<?>>> elements, DiscreteDomain<Comparable<?>> domain) {
    this.elements = elements;
    this.domain = domain;
  }

  public Object readResolve() {
    // The deserializing caller receives this returned set, not the holder.
    return new ImmutableRangeSet<>(this.elements).asSet(this.domain);
  }
}
