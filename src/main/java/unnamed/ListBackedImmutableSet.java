/*
 * Immutable set whose elements come from an index-based get. Its list view, its iteration and its
 * array copying all go through an IndexedSetAsList built over this set.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.UnmodifiableIterator;

public abstract class ListBackedImmutableSet extends ImmutableSet {
    /**
     * Must return the element at index i, for i from 0 up to size minus one.
     */
    public abstract Object get(int i);

    @Override
    public final int copyIntoArray(Object[] array, int i) {
        return asList().copyIntoArray(array, i);
    }

    @Override
    public final ImmutableList createAsList() {
        return new IndexedSetAsList(this);
    }

    @Override
    public UnmodifiableIterator iterator() {
        return asList().iterator();
    }

    @Override
    @GwtIncompatible
    @J2ktIncompatible
    public Object writeReplace() {
        return super.writeReplace();
    }
}
