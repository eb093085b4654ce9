/*
 * Iterator wrapper that converts each delegate element, which must be a Map.Entry, according to a
 * kind number fixed at construction.
 */
package unnamed;

import com.google.common.collect.MutableClassToInstanceMap;

import java.util.Iterator;
import java.util.Map;

/**
 * Maps each entry to its key, its value or a type-checked entry, depending on the kind.
 */
public final class MapEntryIterator2 extends TransformingIterator2 {
    static final int KEY = 0;
    static final int VALUE = 1;

    public final int kind;

    public MapEntryIterator2(Iterator delegate, int kind) {
        super(delegate);
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object transform(Object entry) {
        switch (kind) {
            case KEY:
                return ((Map.Entry) entry).getKey();
            case VALUE:
                return ((Map.Entry) entry).getValue();
            default:
                // Every kind other than 0 and 1, such as 2 or -1, ends here; in every branch an
                // element that is not a Map.Entry fails the cast with ClassCastException.
                return MutableClassToInstanceMap.checkedEntry((Map.Entry) entry);
        }
    }
}
