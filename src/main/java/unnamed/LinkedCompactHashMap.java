/*
 * Adds insertion order to the hash map by keeping a long[] links array parallel to the entry
 * slots. Each slot packs successor+1 in its low 32 bits and predecessor+1 in its high 32 bits, so
 * a stored 0 means unlinked and -2 marks a list end. head and tail hold the first and last slots.
 * insertEntry appends at the tail, and swapRemove unlinks the removed slot and relinks the entry
 * moved into it. resize and allocate resize links together with the map's own storage, and
 * detachMap drops it.
 */
package unnamed;

import j$.util.Objects;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * CompactHashMap instance with an additional doubly-linked list linking the insertion order.
 */
public final class LinkedCompactHashMap extends CompactHashMap {
    /** Pred/succ entry numbers. */
    public transient long[] links;

    /**
     * Creates an empty {@code LinkedCompactHashMap} with the specified initial capacity.
     *
     * @param expectedSize the initial capacity of this {@code LinkedCompactHashMap}.
     */
    public LinkedCompactHashMap(int expectedSize) {
        super(expectedSize);
    }

    @Override
    public final void resize(int newCapacity) {
        super.resize(newCapacity);
        // Copying keeps the existing link words, and the new slots start at 0.
        links = Arrays.copyOf(getLinks(), newCapacity);
    }

    @Override
    public final int allocate() {
        int newCapacity = super.allocate();
        links = new long[newCapacity];
        return newCapacity;
    }

    @Override
    public final Map detachMap() {
        Map map = super.detachMap();
        // After this, getLinks throws NullPointerException through requireNonNull.
        links = null;
        return map;
    }

    // Accessing links

     public final long[] getLinks() {
         long[] localLinks = this.links;
         Objects.requireNonNull(localLinks);
         return localLinks;
     }

    @Override
    public final LinkedHashMap newMap(int size) {
        // Load factor 1.0 with access order off, so iteration keeps insertion order.
        return new LinkedHashMap(size, 1.0F, false);
    }

    public transient int head;
    public transient int tail;

    @Override
    public final int getHead() {
        return head;
    }

    @Override
    public final int getNext(int entry) {
        // Decodes the low half minus one. The end marker is stored as 0xFFFFFFFF, which casts to
        // -1 and returns -2, while an unset 0 returns -1.
        return ((int) getLinks()[entry]) - 1;
    }

    @Override
    public final int indexOrDefault(int key, int defaultValue) {
        return key >= size() ? defaultValue : key;
    }

    @Override
    public final void removeEntry(int entryIndex) {
        super.removeEntry(entryIndex);
        head = -2;
        tail = -2;
    }

    @Override
    public final void insertEntry(
            int entryIndex, Object key, Object value, int hash, int mask) {
        super.insertEntry(entryIndex, key, value, hash, mask);
        // Appends after the current tail and then marks the entry as last. When tail is -2, the
        // first call sets head instead.
        linkNodes(tail, entryIndex);
        linkNodes(entryIndex, -2);
    }

    @Override
    public final void swapRemove(int entryIndex, int newIndex) {
        int oldIndex = size() - 1;
        super.swapRemove(entryIndex, newIndex);
        int entryPred = ((int) (getLinks()[entryIndex] >>> 32)) - 1;
        int entrySucc = getNext(entryIndex);
        // Joins the removed entry's neighbours so the list skips it.
        linkNodes(entryPred, entrySucc);
        // When the removed slot was not the last one, the entry from oldIndex now sits at
        // entryIndex, so its neighbours are repointed there.
        if (entryIndex < oldIndex) {
            int oldNodePred = ((int) (getLinks()[oldIndex] >>> 32)) - 1;
            linkNodes(oldNodePred, entryIndex);
            linkNodes(entryIndex, getNext(oldIndex));
        }
        // Zeroing the vacated last slot leaves it reading as unlinked.
        getLinks()[oldIndex] = 0;
    }

    // -2 marks the end of the list; successor is stored in the low, predecessor in the high 32 bits.
    public final void linkNodes(int pred, int succ) {
        // Example: pred=3 and succ=5 sets the low half of links[3] to 6 and the high half of
        // links[5] to 4. Each mask keeps the other half intact.
        if (pred == -2) {
            head = succ;
        } else {
            getLinks()[pred] &= ~0xFFFFFFFFL;
            getLinks()[pred] |= (succ + 1) & 0xFFFFFFFFL;
        }
        if (succ == -2) {
            tail = pred;
        } else {
            getLinks()[succ] &= 0xFFFFFFFFL;
            getLinks()[succ] |= (long) (pred + 1) << 32;
        }
    }

    @Override
    public final void onCapacityChange(int newCapacity) {}

    @Override
    public final void clear() {
        // Nothing to reset when storage was never allocated.
        if (isUnallocated()) {
            return;
        }
        head = -2;
        tail = -2;

        long[] localLinks = this.links;
        if (localLinks != null) {
            // Only the first size() slots are zeroed, since only those are in use.
            Arrays.fill(localLinks, 0, size(), 0L);
        }
        super.clear();
    }
}
