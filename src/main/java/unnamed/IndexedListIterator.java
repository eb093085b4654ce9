/*
 * Base list iterator that walks the indexes 0 to size through a cursor and leaves element access
 * to subclasses through get. Each next reads the slot at the cursor and then moves it forward;
 * each previous moves it back first and then reads.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends UnmodifiableListIterator {

    public final int size;
    public int position;

    public IndexedListIterator(int size, int position) {
        // Rejects a start outside 0..size; size itself is allowed and means starting past the last
        // element.
        Preconditions.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    public abstract Object get(int i);

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Example with size 3: from position 2, next returns get(2) and leaves position 3, so
        // hasNext turns false.
        int i = this.position;
        this.position = i + 1;
        return get(i);
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // From position 3, previous returns get(2) and leaves position 2, so nextIndex and
        // previousIndex become 2 and 1.
        int i = this.position - 1;
        this.position = i;
        return get(i);
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }
}
