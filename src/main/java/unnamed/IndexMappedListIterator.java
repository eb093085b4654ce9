/*
 * Walks a delegate ListIterator in reverse order. next and hasNext call the delegate's previous
 * and hasPrevious, and previous and hasPrevious call its next and hasNext. nextIndex runs the
 * delegate's nextIndex through indexMapper, and previousIndex is derived from that. canModify
 * records whether an element has been returned since the last add or remove, and set and remove
 * check it first.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class IndexMappedListIterator implements ListIterator {
    public boolean canModify;
    public final ListIterator delegate;
    public final IndexMapper2 indexMapper;

    public IndexMappedListIterator(IndexMapper2 indexMapper2, ListIterator listIterator) {
        this.delegate = listIterator;
        this.indexMapper = indexMapper2;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        this.delegate.add(obj);
        // delegate.add leaves the cursor after the new element. Stepping back over it keeps the
        // ListIterator contract in the reversed view: the next call to previous returns the added
        // element, and next is unaffected.
        this.delegate.previous();
        this.canModify = false;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.delegate.hasNext();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (this.delegate.hasPrevious()) {
            this.canModify = true;
            return this.delegate.previous();
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.indexMapper.mapIndex(this.delegate.nextIndex());
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (this.delegate.hasNext()) {
            this.canModify = true;
            return this.delegate.next();
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Depends on the mapped nextIndex; if nextIndex returns 3, this returns 2.
        return nextIndex() - 1;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        SharedHelpers.checkNextCalled(this.canModify);
        this.delegate.remove();
        this.canModify = false;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        Preconditions.checkState(this.canModify);
        // set leaves canModify true, so repeated set calls after one next are allowed.
        this.delegate.set(obj);
    }
}
