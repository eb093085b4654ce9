/*
 * Read-only set view over the keys of both maps of an AbstractBiMap; a key belongs if either map
 * has it.
 */
package unnamed;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;
import com.google.common.math.IntMath;

import java.util.AbstractSet;
import java.util.Iterator;

public final class CombinedKeySet extends AbstractSet {
  public final AbstractBiMap bimap;

  public CombinedKeySet(AbstractBiMap bimap) {
    this.bimap = bimap;
  }

  @Override
  public final boolean contains(Object key) {
    return bimap.forward.containsKey(key)
        || bimap.inverse.containsKey(key);
  }

  @Override
  public final Iterator iterator() {
    // The code treats bimap.size as the count of keys both maps share: when it is 0, plain
    // concatenation gives no duplicates, otherwise Sets.union drops them.
    return Iterators.unmodifiableIterator(
        (bimap.size == 0
                ? Iterables.concat(bimap.forward.keySet(), bimap.inverse.keySet())
                : Sets.union(bimap.forward.keySet(), bimap.inverse.keySet()))
            .iterator());
  }

  @Override
  public final int size() {
    // For example, 2 forward keys, 2 inverse keys and 1 shared key give 3; saturatedAdd caps the
    // sum at Integer.MAX_VALUE.
    return IntMath.saturatedAdd(bimap.forward.size(), bimap.inverse.size() - bimap.size);
  }
}
