/*
 * List view of the values that one key holds in a LinkedListMultimap. It reads the multimap on
 * every call, so size and iteration follow later changes, and a key with no chain reports size 0.
 * All list operations inherited from AbstractSequentialList go through listIterator, which starts
 * a LinkedListMultimapIterator at the requested index.
 */
package unnamed;

import com.google.common.collect.LinkedListMultimap;

import java.util.AbstractSequentialList;
import java.util.ListIterator;

public final class LinkedListMultimapValues extends AbstractSequentialList {
    public final Object key;
    public final LinkedListMultimap multimap;

    public LinkedListMultimapValues(LinkedListMultimap multimap, Object obj) {
        super();
        this.key = obj;
        this.multimap = multimap;
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new LinkedListMultimapIterator(this.multimap, this.key, i);
    }

    @Override
    public final int size() {
        LinkedChain linkedChain = (LinkedChain) this.multimap.keyToKeyList.get(this.key);
        if (linkedChain == null) {
            return 0;
        }
        return linkedChain.size;
    }
}
