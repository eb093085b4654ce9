/*
 * Read-only ListMultimap view over a wrapped multimap: reads pass through to the wrapped map,
 * while removeAll and replaceValues throw UnsupportedOperationException.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Multimap;

import j$.util.DesugarCollections;

import java.util.List;

public final class UnmodifiableListMultimap extends ReadOnlyMultimap implements ListMultimap {
    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;

    /**
     * The wrapped multimap must be a ListMultimap, or this cast and the one in get throw
     * ClassCastException even though the constructor accepts any Multimap.
     */
    @Override
    public Multimap delegate() {
        return (ListMultimap) this.wrapped;
    }

    @Override // com.google.common.collect.Multimap
    public List get(Object obj) {
        return DesugarCollections.unmodifiableList(((ListMultimap) this.wrapped).get(obj));
    }

    @Override // com.google.common.collect.Multimap
    public List removeAll(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.common.collect.Multimap
    public List replaceValues(Object obj, Iterable iterable) {
        throw new UnsupportedOperationException();
    }

    public UnmodifiableListMultimap(Multimap multimap) {
        super(multimap);
    }
}
