/*
 * Live view of the values stored under one key of a multimap. It writes through to a backing
 * collection and keeps the owner's running total in step. An empty backing collection is removed
 * from the owner's map and put back when a value arrives, so a view may hold a detached
 * collection; refreshDelegate re-reads it before reads and writes. Nested views share their
 * ancestor's state: map insertion and removal go to the root view, and a child throws
 * ConcurrentModificationException once its parent holds a different collection.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public class MapValueCollection extends AbstractCollection<Object> {
    /**
     * Key under which the backing collection sits in the owner's map; only root views use it.
     */
    public final Object key;
    /**
     * Backing collection. refreshDelegate replaces it when it is empty and the map holds a
     * collection for the key.
     */
    public Collection<Object> delegate;
    public final MapValueCollection parent;
    /**
     * The parent's backing collection as captured at construction, compared later to detect that
     * the parent switched collections.
     */
    public final Collection<Object> parentDelegate;
    public final MultiMap owner;

    public MapValueCollection(MultiMap owner, Object key, Collection<Object> delegate, MapValueCollection parent) {
        super();
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
        this.parentDelegate = parent == null ? null : parent.delegate;
    }

    @Override
    public final boolean add(Object u) {
        this.refreshDelegate();
        // wasEmpty is read before adding, so the first value re-registers the collection in the
        // map.
        boolean wasEmpty = this.delegate.isEmpty();
        boolean changed = this.delegate.add(u);
        if (changed) {
            // The owner's total is bumped only when the backing collection actually changed.
            this.owner.totalSize++;
            if (wasEmpty) {
                this.addToMap();
            }

        }
        return changed;
    }

    @Override
    public final boolean addAll(Collection<?> c) {
        if (((Collection) c).isEmpty()) {
            return false;
        } else {
            // size() refreshes the delegate, so oldSize and the addAll below see the same
            // collection. Example: a set holding 2 values receives 3 values, one of them already
            // present; the new size is 4 and the total grows by 2.
            int oldSize = this.size();
            boolean changed = this.delegate.addAll(c);
            if (changed) {
                int newSize = ((Collection) this.delegate).size();
                this.owner.totalSize += newSize - oldSize;
                // An oldSize of 0 means the collection was detached from the map and must be
                // registered again.
                if (oldSize == 0) {
                    this.addToMap();
                }

            }
            return changed;
        }
    }

    @Override
    public final void clear() {
        int oldSize = this.size();
        // An empty view returns early and leaves the map and the total untouched.
        if (oldSize == 0) {
            return;
        }

        this.delegate.clear();
        this.owner.totalSize -= oldSize;
        this.removeFromMapIfEmpty();
    }

    @Override
    public final boolean contains(Object obj) {
        this.refreshDelegate();
        return this.delegate.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        this.refreshDelegate();
        return this.delegate.containsAll(collection);
    }

    // Re-reads the backing collection from the owner's map when this view may be stale
    public final void refreshDelegate() {
        MapValueCollection parent = this.parent;
        if (parent != null) {
            parent.refreshDelegate();
            // A different reference means the parent now holds another collection, so this view's
            // delegate can no longer be reached through it.
            if (!(parent.delegate == this.parentDelegate)) {
                throw new ConcurrentModificationException();
            }
        } else if (this.delegate.isEmpty()) {
            Collection current = (Collection) this.owner.map.get(this.key);
            if (current != null) {
                this.delegate = current;
            }
        }

    }

    /**
     * Registers the backing collection under the key. A child view defers to its root, so only the
     * root's delegate is put into the map.
     */
    public final void addToMap() {
        MapValueCollection parent = this.parent;
        if (parent != null) {
            parent.addToMap();
        } else {
            this.owner.map.put(this.key, this.delegate);
        }

    }

    /**
     * Drops the key from the map once the root's collection is empty; each removing operation
     * calls this after a change.
     */
    public final void removeFromMapIfEmpty() {
        MapValueCollection parent = this.parent;
        if (parent != null) {
            parent.removeFromMapIfEmpty();
        } else if (this.delegate.isEmpty()) {
            this.owner.map.remove(this.key);
        }

    }

    @Override
    public final int size() {
        this.refreshDelegate();
        return this.delegate.size();
    }

    @Override
    public final boolean remove(Object o) {
        this.refreshDelegate();
        boolean changed = this.delegate.remove(o);
        if (changed) {
            // A single successful removal lowers the total by exactly one.
            --this.owner.totalSize;
            this.removeFromMapIfEmpty();
        }

        return changed;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        if (c.isEmpty()) {
            return false;
        }
        int oldSize = this.size();
        boolean changed = this.delegate.removeAll(c);
        if (changed) {
            int newSize = this.delegate.size();
            // newSize minus oldSize is zero or negative, so the owner's total drops by the number
            // of values removed.
            this.owner.totalSize += newSize - oldSize;
            this.removeFromMapIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection<?> c) {
        // A null argument is rejected before any state changes.
        Preconditions.checkNotNull(c);
        int oldSize = this.size();
        boolean changed = this.delegate.retainAll(c);
        if (changed) {
            int newSize = this.delegate.size();
            this.owner.totalSize += newSize - oldSize;
            this.removeFromMapIfEmpty();
        }
        return changed;
    }

    @Override
    public final Iterator iterator() {
        this.refreshDelegate();
        // The iterator is built after refreshing, so it starts from the current backing
        // collection.
        return new CollectionIterator(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            this.refreshDelegate();
            // Equality and hashing defer to the backing collection, so a view equals any
            // collection that its delegate equals.
            return this.delegate.equals(other);
        }
    }

    @Override
    public final int hashCode() {
        this.refreshDelegate();
        return this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        this.refreshDelegate();
        return this.delegate.toString();
    }

}
