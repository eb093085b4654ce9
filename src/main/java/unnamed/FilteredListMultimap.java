/*
 * List-typed variant of ForwardingMultimapBase, which holds the wrapped multimap in unfiltered
 * together with a predicate. delegate casts unfiltered to ListMultimap, and get, removeAll and
 * replaceValues cast the base results to List. Each of these throws ClassCastException if the
 * underlying object is not of that type.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

public final class FilteredListMultimap extends ForwardingMultimapBase implements ListMultimap {
    public FilteredListMultimap(Multimap multimap, Predicate predicate) {
        super(multimap, predicate);
    }

    @Override
    public final Multimap delegate() {
        return (ListMultimap) this.unfiltered;
    }

    @Override
    public final List get(Object obj) {
        return (List) super.get(obj);
    }

    @Override
    public final List removeAll(Object obj) {
        return (List) super.removeAll(obj);
    }

    @Override
    public final List replaceValues(Object obj, Iterable iterable) {
        return (List) super.replaceValues(obj, iterable);
    }
}
