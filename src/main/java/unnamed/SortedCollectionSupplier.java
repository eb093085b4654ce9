/*
 * Supplier that returns a new sorted container ordered by the held comparator on every get call,
 * picked by kind: 0 gives a mutable TreeMap, 1 an ImmutableSortedMap.Builder, 2 an
 * ImmutableSortedSet.Builder, and any other value whatever ImmutableSortedMultiset.b returns.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.ImmutableSortedSet;

import java.util.Comparator;
import java.util.TreeMap;
import java.util.function.Supplier;

public final class SortedCollectionSupplier implements Supplier
{
    public final int kind;
    public final Comparator comparator;
    
    public SortedCollectionSupplier(final Comparator comparator, final int kind) {
        this.kind = kind;
        this.comparator = comparator;
    }
    
    @Override
    public final Object get() {
        // Every branch, default included, assigns b, so this initial null is always overwritten
        // before the return.
        Object b = null;
        switch (this.kind) {
            default: {
                b = ImmutableSortedMultiset.b(this.comparator);
                break;
            }
            case 0: {
                b = new TreeMap<Object, Object>(this.comparator);
                break;
            }
            case 1: {
                b = new ImmutableSortedMap.Builder<Object, Object>(this.comparator);
                break;
            }
            case 2: {
                b = new ImmutableSortedSet.Builder(this.comparator);
                break;
            }
        }
        return b;
    }
}
