/*
 * Walks a SmallSortedMap's entries, first those in its entryList by index and then those in its
 * overflow map, and supports removal from either part. The cursor n is the index of the last list
 * entry returned. Once n passes the list size, calls go to a lazily created overflow entry-set
 * iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ListThenMapIterator implements Iterator {
    public final SmallSortedMap map;
    public int n;
    /**
     * True only between a next call and the following remove, so a second remove without a next in
     * between throws.
     */
    public boolean removed;
    public Iterator entryIterator;

    public ListThenMapIterator(SmallSortedMap smallSortedMap) {
        this.map = smallSortedMap;
        this.n = -1;
    }

    /**
     * The overflow iterator is created on first need and then reused; hasNext checks isEmpty
     * first, so an empty overflow never creates it.
     */
    public Iterator getIterator() {
        if (entryIterator == null) {
            entryIterator = this.map.overflow.entrySet().iterator();
        }
        return entryIterator;
    }

    @Override
    public boolean hasNext() {
        return n + 1 < this.map.entryList.size() ||
                (!this.map.overflow.isEmpty() && getIterator().hasNext());
    }

    @Override
    public Object next() {
        removed = true;
        int n2 = n + 1;
        n = n2;
        if (n2 < this.map.entryList.size()) {
            return (Map.Entry) this.map.entryList.get(n);
        }
        return (Map.Entry)getIterator().next();
    }

    @Override
    public void remove() {
        if (!removed) {
            throw new IllegalStateException("remove() was called before next()");
        }
        removed = false;
        this.map.checkMutable();
        // Removing list index n shifts later entries left, so n steps back one. With n at 1, the
        // removal sets n to 0 and the next call returns the entry that was at index 2.
        if (n < this.map.entryList.size()) {
            SmallSortedMap smallSortedMap = this.map;
            int n2 = n;
            n = n2 - 1;
            smallSortedMap.removeArrayEntry(n2);
            return;
        }
        getIterator().remove();
    }
}
