/*
 * Iterator with two modes, set by the constructor. Kind 0 wraps an iterator of map entries: it
 * returns entries whose value is a LazyField wrapped in a LazyMapEntry and passes remove through.
 * Kind 1 yields the underlying elements cast to String and rejects remove.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.LazyField;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator3 implements Iterator {
    public final int kind;
    public Iterator iterator;

    public MapEntryIterator3(Iterator it) {
        this.kind = 0;
        this.iterator = it;
    }
    /**
     * This form leaves iterator unset, so it must be assigned through the public field before
     * hasNext or next is called.
     */
    public MapEntryIterator3() {
        this.kind = 1;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) this.iterator.next();
                if (entry.getValue() instanceof LazyField) {
                    LazyMapEntry lazyMapEntry = new LazyMapEntry();
                    lazyMapEntry.delegate = entry;
                    return lazyMapEntry;
                }
                return entry;
            default:
                return (String) this.iterator.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                this.iterator.remove();
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
