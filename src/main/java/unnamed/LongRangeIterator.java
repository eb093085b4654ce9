/*
 * Iterates a long progression from first toward last by step, emitting last itself as the final
 * value. For example, first 1, last 7 and step 3 yield 1, 4 and 7. The constructor marks the range
 * empty when the step's sign points away from last.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {
    public final long end;
    public boolean hasRemaining;
    public long next;
    public final long step;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean nonEmpty = false;
        if (step > 0 ? first <= last : first >= last) {
            nonEmpty = true;
        }
        this.hasRemaining = nonEmpty;
        // An empty range starts with next equal to end, so the first nextLong call reaches the
        // empty check.
        this.next = !nonEmpty ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final long nextLong() {
        long current = this.next;
        if (current != this.end) {
            this.next = this.step + current;
            return current;
        }
        // Reached when next equals end: the first time, last is returned and the iterator is
        // closed; after that, or on an empty range, the call throws.
        if (!this.hasRemaining) {
            throw new NoSuchElementException();
        }
        this.hasRemaining = false;
        return current;
    }
}
