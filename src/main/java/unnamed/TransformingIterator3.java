/*
 * Wraps an iterator and converts each element by mode. Modes 0 and 1 wrap a map entry in an
 * EntryView tagged 1 or 2. Any other mode pairs a collection element with the owner's source
 * through AppContextHolder.wrap.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class TransformingIterator3 extends TransformingIterator2 {
    public final Collection owner;
    public final int mode;
    public TransformingIterator3(Collection collection, Iterator it, int i) {
        super(it);
        this.mode = i;
        this.owner = collection;
    }
    @Override
    public final Object transform(Object obj) {
        switch (this.mode) {
            case 0:
                return new EntryView(this, (Map.Entry) obj, 1);
            case 1:
                return new EntryView(this, (Map.Entry) obj, 2);
            default:
                Collection collection = (Collection) obj;
                // This mode needs the owner to be a MappedCollection, or the cast throws
                // ClassCastException.
                return AppContextHolder.wrap(((MappedCollection) this.owner).source, collection);
        }
    }
}
