/*
 * Iterates the distinct keys of a LinkedListMultimap in order of first appearance. It walks the
 * nodes from head through each node's parent link and skips keys already returned. seenKeys is
 * sized from the key count and records every key handed out. A changed modCount makes each call
 * throw ConcurrentModificationException, except after this iterator's own remove, which
 * resynchronizes.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Sets;

import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class DistinctKeyIterator implements Iterator {

    public final LinkedListMultimap multimap;
    public final HashSet seenKeys;
    public TreeEntry nextNode;
    public TreeEntry lastReturned;
    public int expectedModCount;

    public DistinctKeyIterator(LinkedListMultimap multimap) {

        this.multimap = multimap;
        seenKeys = Sets.newHashSetWithExpectedSize(multimap.keySet().size());
        nextNode = multimap.head;
        expectedModCount = multimap.modCount;
    }

    @Override
    public final boolean hasNext() {

        if (multimap.modCount != expectedModCount) throw new ConcurrentModificationException();

        return nextNode != null ? true : false;
    }

    @Override
    public final Object next() {

        if (multimap.modCount != expectedModCount) throw new ConcurrentModificationException();
        if (nextNode == null) throw new NoSuchElementException();
        lastReturned = nextNode;
        final Object key = lastReturned.getKey();
        seenKeys.add(key);

        // Skip nodes whose key has already been returned.
        do

            nextNode = nextNode.parent;

        while (nextNode != null && !seenKeys.add(nextNode.getKey()));

        // Example: node keys a, b, a, c produce a, b, c; the second a is skipped because
        // seenKeys.add returns false for it.
        return lastReturned.getKey();
    }

    @Override
    public final void remove() {

        if (multimap.modCount != expectedModCount) throw new ConcurrentModificationException();
        Preconditions.checkState(lastReturned != null, "no calls to next() since the last call to remove()");
        // nextNode always carries a key not yet seen, so it differs from the removed key and
        // survives removeAllNodes.
        multimap.removeAllNodes(lastReturned.getKey());
        // Clearing this makes a second remove without a call to next fail the checkState above.
        lastReturned = null;
        expectedModCount = multimap.modCount;
    }
}
