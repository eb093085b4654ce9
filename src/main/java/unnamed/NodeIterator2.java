/*
 * Fail-fast iterator over a LinkedValueSet that walks HashNode entries from firstEntry along their
 * nextInSet links and returns each node's value. It copies the set's modCount at creation, and
 * every method throws ConcurrentModificationException once the two differ. remove deletes through
 * the set itself and then copies modCount again.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class NodeIterator2 implements Iterator {
    public final LinkedValueSet map;
    public HashNode next;
    public int expectedModCount;
    public HashNode lastReturned;

    public NodeIterator2(LinkedValueSet map) {
        this.map = map;
        this.next = map.firstEntry;
        this.expectedModCount = map.modCount;
    }

    @Override
    public final boolean hasNext() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        return this.next != null;
    }

    @Override
    public final Object next() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        HashNode result = this.next;
        if (result == null) throw new NoSuchElementException();
        Object value = result.getValue();
        this.lastReturned = result;
        // Advancing before returning means that removing lastReturned leaves the walk intact,
        // since next already points past it.
        this.next = result.nextInSet;
        return value;
    }

    @Override
    public final void remove() {
        if (this.map.modCount != this.expectedModCount) throw new ConcurrentModificationException();
        // lastReturned is cleared after each remove, so two removes without a next in between fail
        // here with IllegalStateException.
        Preconditions.checkState(this.lastReturned != null, "no calls to next() since the last call to remove()");
        this.map.remove(this.lastReturned.getValue());
        // Copies modCount again after the removal, so this iterator's own change is not later seen
        // as a concurrent one.
        this.expectedModCount = this.map.modCount;
        this.lastReturned = null;
    }
}
