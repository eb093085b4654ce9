/*
 * Presents a collection as a Set by forwarding every collection operation to delegate, while
 * equals and hashCode come from Guava's Sets helpers so comparisons follow the Set contract.
 * Duplicates in the delegate are not removed.
 */
package unnamed;

import com.google.common.collect.ForwardingCollection;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

public final class CollectionAsSet<E> extends ForwardingCollection<E>
        implements Set<E> {
    public final Collection<E> delegate;

    public CollectionAsSet(Collection<E> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Collection<E> delegate() {
        return delegate;
    }

    @Override
    public boolean equals(Object obj) {
        return Sets.equalsImpl(this, obj);
    }

    @Override
    public int hashCode() {
        return Sets.hashCodeImpl(this);
    }
}
