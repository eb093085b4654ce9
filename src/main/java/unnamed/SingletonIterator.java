/*
 * Iterates over exactly one value, which may be null. The first next returns the value and clears
 * hasRemaining, any later next throws NoSuchElementException, and removal is always rejected.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SingletonIterator implements Iterator, ElementSource {

    public final Object value;
    public boolean hasRemaining;

    public SingletonIterator(Object obj) {
        this.value = obj;
        this.hasRemaining = true;
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final Object next() {
        if (!this.hasRemaining) {
            throw new NoSuchElementException();
        }
        // Clearing the flag before returning lets each instance hand out its value once.
        this.hasRemaining = false;
        return this.value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
