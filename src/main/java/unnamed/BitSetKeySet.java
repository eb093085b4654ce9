/*
 * Set view over the keys of a map from element to index, where an element is a member only if the
 * BitSet has its index bit set.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.AbstractSet;
import java.util.BitSet;
import java.util.Iterator;

public final class BitSetKeySet
extends AbstractSet {
    public final ImmutableMap map;
    public final BitSet bits;
    /**
     * Returned by size() as given, because nothing counts the set bits, so callers must pass the
     * matching count.
     */
    public final int size;

    public BitSetKeySet(ImmutableMap immutableMap, BitSet bitSet, int size) {
        this.map = immutableMap;
        this.bits = bitSet;
        this.size = size;
    }

    @Override
    public final boolean contains(Object object) {
        // A key missing from the map gives null and therefore false; a key mapped to 3 is present
        // only if bit 3 is set.
        Integer index = (Integer)this.map.get(object);
        boolean present = index != null && this.bits.get(index.intValue());
        return present;
    }

    @Override
    public final Iterator iterator() {
        return new BitSetKeyIterator(this.bits, this.map);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
