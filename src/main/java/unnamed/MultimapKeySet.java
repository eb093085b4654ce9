/*
 * Presents the distinct keys of a LinkedListMultimap as a live set: lookups and removals go
 * straight to the multimap, and iteration goes through DistinctKeyIterator.
 */
package unnamed;

import com.google.common.collect.LinkedListMultimap;

import java.util.Iterator;

public final class MultimapKeySet extends AbstractValueSet {
    public final LinkedListMultimap multimap;

    public MultimapKeySet(LinkedListMultimap linkedListMultimap) {
        this.multimap = linkedListMultimap;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.multimap.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        return new DistinctKeyIterator(this.multimap);
    }

    @Override
    public final boolean remove(Object obj) {
        // Removing a key drops all of its values and returns true only if at least one value
        // existed.
        return !this.multimap.removeAll(obj).isEmpty();
    }

    @Override
    public final int size() {
        return this.multimap.keyToKeyList.size();
    }
}
