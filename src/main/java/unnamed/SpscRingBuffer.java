/*
 * Bounded queue for one producer thread and one consumer thread, stored in an AtomicReferenceArray
 * where a null slot means free. Each side owns an ever-growing index that is masked into the
 * array. lazySet publishes each slot before its index. offer tests one slot lookAheadStep ahead so
 * it need not check every slot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscRingBuffer extends AtomicReferenceArray implements BoundedQueue {
    private static final long serialVersionUID = -1296597691183856449L;

    public final int mask;

    public final AtomicLong producerIndex;

    public final AtomicLong consumerIndex;

    public final int lookAheadStep;

    public long producerLookAhead;

    public static final Integer maxLookaheadStep;

    public SpscRingBuffer(int capacity) {
        // Backing array length is the capacity rounded up to a power of two.
        super(1 << 32 - Integer.numberOfLeadingZeros(capacity - 1));
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        this.mask = this.length() - 1;
        // Capacity 10 gives min(2, 4096) = 2. Below capacity 4 the step is 0, so every offer
        // checks its own slot.
        this.lookAheadStep = Math.min(capacity / 4, SpscRingBuffer.maxLookaheadStep.intValue());
    }

    @Override
    public final void clear() {
        do {
            Object element = this.poll();
            if(element == null && this.isEmpty()) {
                break;
            }
        }
        while(true);
    }

    @Override
    public final boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public final boolean offer(Object element) {
        if(element == null) {
            throw new NullPointerException("Null is not a valid element");
        }

        AtomicLong producer = this.producerIndex;
        long index = producer.get();
        int mask = this.mask;
        int offset = (((int)index)) & mask;
        // The consumer frees slots in order. If the slot lookAheadStep ahead is empty, every slot
        // up to it is free, so the next checks are skipped. Otherwise only the current slot is
        // checked.
        if(index >= this.producerLookAhead) {
            long lookAhead = ((long)this.lookAheadStep) + index;
            if(this.get((((int)lookAhead)) & mask) == null) {
                this.producerLookAhead = lookAhead;
            }
            else if(this.get(offset) != null) {
                return false;
            }
        }

        this.lazySet(offset, element);
        producer.lazySet(index + 1L);
        return true;
    }

    @Override
    public final Object poll() {
        AtomicLong consumer = this.consumerIndex;
        long index = consumer.get();
        int mask = this.mask;
        int offset = ((int)index) & mask;
        Object element = this.get(offset);
        if(element == null) {
            return null;
        }

        consumer.lazySet(index + 1L);
        this.lazySet(offset, null);
        return element;
    }

    static {
        maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    }
}
