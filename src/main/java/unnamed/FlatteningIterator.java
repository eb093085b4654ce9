package unnamed;

import com.google.common.base.Preconditions;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Provides a flattened iterator across an iterator of iterators. Given an "outer" iterator that
 * returns "inner" iterators, this iterator will return a single iterator containing every element
 * returned by every "inner" iterator.
 */
public final class FlatteningIterator implements Iterator {
    public Iterator lastReturned;

    public Iterator current;

    public Iterator nestedIterator;

    public ArrayDeque stack;

    @Override
    public final boolean hasNext() {
        // current must be set before the first call, or checkNotNull throws. The loop runs until
        // current has an element or no outer iterators remain.
        while (!Preconditions.checkNotNull(current).hasNext()) {
            // Find the next outer iterator that still has elements, popping from the stack as needed
            Iterator outer;
            while (true) {
                if (nestedIterator != null && nestedIterator.hasNext()) {
                    outer = nestedIterator;
                    break;
                }
                if (stack == null || stack.isEmpty()) {
                    outer = null;
                    break;
                }
                // The stack holds outer iterators to resume once nestedIterator is exhausted,
                // nearest first.
                nestedIterator = (Iterator) stack.removeFirst();
            }
            nestedIterator = outer;

            if (nestedIterator == null) {
                return false;
            }

            current = (Iterator) nestedIterator.next();

            // A nested FlatteningIterator is unpacked rather than delegated to: its current,
            // nestedIterator and stack are adopted, and ours is pushed to resume afterwards.
            if (current instanceof FlatteningIterator) {
                FlatteningIterator subIterator = (FlatteningIterator) current;
                current = subIterator.current;

                if (stack == null) {
                    stack = new ArrayDeque();
                }

                stack.addFirst(nestedIterator);

                if (subIterator.stack != null) {
                    // Draining from the back onto the front keeps its order ahead of ours: sub [A,
                    // B] onto [N] gives [A, B, N].
                    while (!subIterator.stack.isEmpty()) {
                        stack.addFirst((Iterator) subIterator.stack.removeLast());
                    }
                }

                nestedIterator = subIterator.nestedIterator;
            }
        }
        return true;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Remembers the inner iterator so remove() reaches it even after a later hasNext() moves
        // current.
        lastReturned = current;
        return current.next();
    }

    @Override
    public final void remove() {
        if (lastReturned == null) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        lastReturned.remove();
        // Cleared so a second remove() without next() throws.
        lastReturned = null;
    }
}
