/*
 * List whose element at each index is made on demand by a factory and kept in a weak-valued
 * concurrent map. An element that is no longer referenced may be collected and later recreated.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.collect.MapMaker;

import java.util.concurrent.ConcurrentMap;

public final class WeakLazyList extends AbstractIndexedList {
    public final ConcurrentMap cache;
    public final Supplier factory;
    public final int size;

    public WeakLazyList(int expectedSize, Supplier factory) {
        super(expectedSize);
        int i = this.mask;
        // A mask of -1 means unbounded
        this.size = i == -1 ? Integer.MAX_VALUE : i + 1;
        this.factory = factory;
        this.cache = new MapMaker().weakValues().makeMap();
    }

    @Override
    public final Object getAt(int index) {
        // Only bounded lists check the index; unbounded ones accept any int.
        if (this.size != Integer.MAX_VALUE) {
            Preconditions.checkElementIndex(index, size());
        }
        Integer valueOf = index;
        Object obj = this.cache.get(valueOf);
        if (obj != null) {
            return obj;
        }
        Object obj2 = this.factory.get();
        // putIfAbsent keeps whichever value was stored first: if another thread stored one, that
        // value is returned and the new one is dropped.
        return MoreObjects.firstNonNull(this.cache.putIfAbsent(valueOf, obj2), obj2);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
