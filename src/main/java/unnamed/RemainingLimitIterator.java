/*
 * Iterates a slice of another iterable in one of two modes, set by the constructor. Mode 0 skips
 * the first count elements and yields the rest. Mode 1 yields at most count elements. Both modes
 * read the same source iterator and decrement remaining as they go, and remove always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class RemainingLimitIterator implements Iterator, ElementSource {

    public final int mode;
    public final Iterator iterator;
    public int remaining;

    /**
     * The byte argument only selects this overload, which builds the mode that yields at most
     * count elements.
     */
    public RemainingLimitIterator(IterableSlice constrainedSequence, byte b) {
        this.mode = 1;
        this.remaining = constrainedSequence.count;
        this.iterator = constrainedSequence.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                // skip the leading elements before checking
                while (true) {
                    int i = this.remaining;
                    Iterator it = this.iterator;
                    // Skipping happens lazily, on the first hasNext or next call. For example,
                    // with count 3 over five elements, three elements are consumed, remaining
                    // reaches 0, and the last two are then returned.
                    if (i <= 0 || !it.hasNext()) {
                        return it.hasNext();
                    }
                    it.next();
                    this.remaining--;
                }
            default:
                return this.remaining > 0 && this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                while (true) {
                    int i = this.remaining;
                    Iterator it = this.iterator;
                    if (i <= 0 || !it.hasNext()) {
                        // Once skipping is done, this calls the source's next directly, so an
                        // exhausted source throws its own exception.
                        return it.next();
                    }
                    it.next();
                    this.remaining--;
                }
            default:
                int i2 = this.remaining;
                // Mode 1 checks only remaining, not the source. If the source is shorter than
                // count, the source's next decides what happens.
                if (i2 == 0) {
                    throw new NoSuchElementException();
                }
                this.remaining = i2 - 1;
                return this.iterator.next();
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public RemainingLimitIterator(IterableSlice constrainedSequence) {
        this.mode = 0;
        this.iterator = constrainedSequence.source.iterator();
        this.remaining = constrainedSequence.count;
    }
}
