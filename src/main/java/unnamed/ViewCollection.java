/*
 * Presents one of several backing objects as a Collection, choosing each operation's behavior by
 * kind. Kind 0 shows the entries of a MapEntries. Kinds 1, 2, 4, 6 and 7 show the values of
 * MultiMap, com.google.common.collect.n, CompactHashMap, com.google.common.cache.k and
 * TableHolder. Kind 3 shows every permutation of an ImmutableList, and kind 5 the values of a
 * FilteredMultimap. Operations a kind does not override fall back to AbstractCollection, which
 * builds them from iterator and size.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;
import com.google.common.math.IntMath;

import j$.util.Objects;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ViewCollection extends AbstractCollection {

    public final Object delegate;
    // Selects which kind of backing object the delegate is.
    public final int kind;

    /**
     * The caller must pair kind with a delegate of the matching type; the casts fail with
     * ClassCastException otherwise.
     */
    public ViewCollection(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public ViewCollection(FilteredMultimap multimap) {
        this.kind = 5;
        this.delegate = (FilteredMultimap) Preconditions.checkNotNull(multimap);
    }

    @Override
    public void clear() {
        // Most kinds clear the whole backing object, so the view empties with it. Kind 3 and any
        // unlisted kind use the inherited iterator-based clear.
        switch (this.kind) {
            case 0:
                ((MapEntries) this.delegate).clear();
                return;
            case 1:
                ((MultiMap) this.delegate).clear();
                return;
            case 2:
                ((com.google.common.collect.n) this.delegate).clear();
                return;
            case 4:
                ((CompactHashMap) this.delegate).clear();
                return;
            case 5:
                ((FilteredMultimap) this.delegate).clear();
                return;
            case 6:
                ((com.google.common.cache.k) this.delegate).clear();
                return;
            case 7:
                ((TableHolder) this.delegate).clear();
                return;
            default:
                super.clear();
                return;
        }
    }

    @Override
    public boolean contains(Object o) {
        switch (this.kind) {
            case 0:
                // An entry is present only if the backing map holds that key with that value; a
                // non-entry is never present.
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    return ((MapEntries) this.delegate).containsEntry(entry.getKey(), entry.getValue());
                }
                return false;
            case 1:
                return ((MultiMap) this.delegate).containsValue(o);
            case 2:
                return ((com.google.common.collect.n) this.delegate).containsValue(o);
            case 3:
                // Example: for [a, b, c], the list [c, a, b] is present, while [a, a, b] and [a,
                // b] are not.
                if (o instanceof List) {
                    return Collections2.isPermutation((ImmutableList) this.delegate, (List) o);
                }
                return false;
            case 5:
                return ((MapEntries) (FilteredMultimap) this.delegate).containsValue(o);
            case 6:
                return ((com.google.common.cache.k) this.delegate).containsValue(o);
            case 7:
                return ((TableHolder) this.delegate).containsValue(o);
            default:
                return super.contains(o);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            // A list of n elements has n! permutations, and 0! is 1, so even an empty list gives a
            // one-element view.
            case 3:
                break;
            case 6:
                return ((com.google.common.cache.k) this.delegate).isEmpty();
            case 7:
                return ((TableHolder) this.delegate).isEmpty();
            default:
                return super.isEmpty();
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((MapEntries) this.delegate).entryIterator();
            case 1:
                return ((MultiMap) this.delegate).valueIterator();
            case 2:
                return ((com.google.common.collect.n) this.delegate).valuesIterator();
            case 3:
                return new PermutationIterator((ImmutableList) this.delegate);
            // When delegateOrNull returns a Map, that map's values are iterated; otherwise an
            // ArrayMapIterator over the CompactHashMap is used.
            case 4:
                CompactHashMap compactHashMap = (CompactHashMap) this.delegate;
                Map map = compactHashMap.delegateOrNull();
                return map != null ? map.values().iterator() : new ArrayMapIterator(compactHashMap, 2);
            case 5:
                return Maps.valueIterator(((FilteredMultimap) this.delegate).entries().iterator());
            case 6:
                return new CacheValueIterator((com.google.common.cache.k) this.delegate, 2);
            // Every kind not listed, including 7, is treated as a TableHolder.
            default:
                return new TableValueIterator((TableHolder) this.delegate, 2);
        }
    }

    @Override
    public boolean remove(Object o) {
        switch (this.kind) {
            case 0:
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    return ((MapEntries) this.delegate).remove(entry.getKey(), entry.getValue());
                }
                return false;
            case 5:
                // Walks the base multimap and removes only the first entry that passes the filter
                // and whose value equals o. Entries hidden by the filter are never touched, and
                // Objects.equals lets a null o match a null value.
                FilteredMultimap filteredMultimap = (FilteredMultimap) this.delegate;
                Predicate predicate = filteredMultimap.entryFilter();
                Iterator it = filteredMultimap.baseMultimap().entries().iterator();
                while (it.hasNext()) {
                    Map.Entry next = (Map.Entry) it.next();
                    if (predicate.apply(next) && Objects.equals(next.getValue(), o)) {
                        it.remove();
                        return true;
                    }
                }
                return false;
            default:
                return super.remove(o);
        }
    }

    @Override
    public boolean removeAll(Collection c) {
        switch (this.kind) {
            case 5:
                FilteredMultimap filteredMultimap = (FilteredMultimap) this.delegate;
                // Removes in one pass every visible entry whose value is in c, so duplicate values
                // all go, not just one.
                return Iterables.removeIf(filteredMultimap.baseMultimap().entries(), Predicates.and(filteredMultimap.entryFilter(), Maps.valuePredicateOnEntries(Predicates.in(c))));
            default:
                return super.removeAll(c);
        }
    }

    @Override
    public boolean retainAll(Collection c) {
        switch (this.kind) {
            case 5:
                FilteredMultimap filteredMultimap = (FilteredMultimap) this.delegate;
                // The negated membership test removes visible entries whose value is not in c,
                // while filtered-out entries stay.
                return Iterables.removeIf(filteredMultimap.baseMultimap().entries(), Predicates.and(filteredMultimap.entryFilter(), Maps.valuePredicateOnEntries(Predicates.not(Predicates.in(c)))));
            default:
                return super.retainAll(c);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((MapEntries) this.delegate).size();
            case 1:
                return ((MultiMap) this.delegate).size();
            case 2:
                return ((com.google.common.collect.n) this.delegate).size();
            case 3:
                // Example: 3 elements give 3! = 6. Guava's factorial returns Integer.MAX_VALUE
                // once the result would overflow, which happens from 13 elements on.
                return IntMath.factorial(((ImmutableList) this.delegate).size());
            case 4:
                return ((CompactHashMap) this.delegate).size();
            case 5:
                return ((FilteredMultimap) this.delegate).size();
            case 6:
                return ((com.google.common.cache.k) this.delegate).size();
            default:
                return ((TableHolder) this.delegate).size();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                // Example: a delegate [a, b] prints as permutations([a, b]).
                return "permutations(" + this.delegate + ")";
            default:
                return super.toString();
        }
    }

    /**
     * Builds the kind 3 view, whose elements are all orderings of the given list.
     */
    public ViewCollection(ImmutableList immutableList) {
        this.kind = 3;
        this.delegate = immutableList;
    }
}
