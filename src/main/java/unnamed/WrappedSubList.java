/*
 * List view over the values stored under one key of a MultiMap. It works on a delegate list and
 * keeps the owner's totalSize count and map entry in step with each size change. Sublists are
 * wrapped again through the owner and tied to one root collection.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/** Wrapped sublist. */
public class WrappedSubList extends MapValueCollection implements List {

    public WrappedSubList(
            final MultiMap owner,
            final Object key,
            final List delegate,
            final MapValueCollection parent) {
        super(owner, key, delegate, parent);
        owner2 = owner;
    }

    public final MultiMap owner2;

    @Override
    public final void add(int index, Object value) {
        refreshDelegate();
        // Emptiness is read before inserting, because the first value added to an empty list must
        // register this collection in the map through addToMap.
        boolean isEmpty = delegate.isEmpty();
        ((List) delegate).add(index, value);
        owner2.totalSize++;
        if (isEmpty) {
            addToMap();
        }
    }

    /**
     * The size change is computed from the sizes before and after the insert: 2 values plus 3
     * added gives 5, so totalSize grows by 3. An empty collection returns false without changing
     * any count.
     */
    @Override
    public final boolean addAll(int index, Collection c) {
        if (c.isEmpty()) {
            return false;
        } else {
            int oldSize = size();
            boolean changed = ((List) delegate).addAll(index, c);
            if (changed) {
                int newSize = delegate.size();
                owner2.totalSize += (newSize - oldSize);
                if (oldSize == 0) {
                    addToMap();
                }
            }
            return changed;
        }
    }

    @Override
    public final Object get(int index) {
        refreshDelegate();
        return ((List) delegate).get(index);
    }

    @Override
    public final int indexOf(Object o) {
        refreshDelegate();
        return ((List) delegate).indexOf(o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        refreshDelegate();
        return ((List) delegate).lastIndexOf(o);
    }

    @Override
    public final ListIterator listIterator() {
        refreshDelegate();
        return new WrappedListIterator(this);
    }

    @Override
    public final ListIterator listIterator(int index) {
        refreshDelegate();
        return new WrappedListIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        refreshDelegate();
        Object result = ((List) delegate).remove(index);
        // Each removal lowers totalSize by one and then passes the list to removeFromMapIfEmpty.
        owner2.totalSize--;
        removeFromMapIfEmpty();
        return result;
    }

    @Override
    public final Object set(int index, Object value) {
        refreshDelegate();
        return ((List) delegate).set(index, value);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        refreshDelegate();
        List subList = ((List) delegate).subList(fromIndex, toIndex);
        // Passes parent when there is one and this otherwise, so a sublist of a sublist hangs off
        // the same root.
        MapValueCollection root = (parent == null ? this : parent);
        return owner2.wrapList(key, subList, root);
    }
}
