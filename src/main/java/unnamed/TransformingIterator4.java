/*
 * Adapts a source iterator in one of four ways chosen by kind. Kind 0 wraps each entry in
 * WrappedEntry, kind 1 passes elements through, kind 2 removes each element from the source as it
 * is read, and any other kind wraps entries with Maps.unmodifiableEntry.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;
import java.util.Map;

public final class TransformingIterator4 extends UnmodifiableIterator {
    public final int kind;
    public final Iterator source;

    public TransformingIterator4(Iterator source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        int kind = this.kind;
        // Every kind takes hasNext straight from the source; only next differs.
        switch (kind) {
            case 0:
                return source.hasNext();
            case 1:
                return source.hasNext();
            case 2:
                return source.hasNext();
            default:
                return source.hasNext();
        }
    }

    @Override
    public final Object next() {
        int kind = this.kind;

        switch (kind) {
            case 0:
                Map.Entry entry = (Map.Entry) this.source.next();
                return new WrappedEntry(entry, 0);
            case 1:
                return this.source.next();
            case 2:
                // Removal follows next, so the source must support remove, and after a full pass
                // the source collection is empty.
                Iterator iterator = this.source;
                Object object = iterator.next();
                iterator.remove();
                return object;
            default:
                return Maps.unmodifiableEntry((Map.Entry) this.source.next());
        }
    }

    @Override
    public String toString() {
        int kind = this.kind;
        if (kind == 2) {
            return "Iterators.consumingIterator(...)";
        } else {
            return super.toString();
        }
    }
}
