package unnamed

import java.util.concurrent.atomic.AtomicReference

internal object SegmentPool {
    const val MAX_SIZE = 64 * 1024 // 64 KiB.

    val BUCKET_COUNT: Int

    internal val hashBuckets: Array<AtomicReference<Segment?>>

    init {

        // Number of hash buckets in the pool array. Each bucket is a stack of segments stored as an
        // AtomicReference.
        val multiplier = 2
        val processors = Runtime.getRuntime().availableProcessors()

        // With 4 processors, highestOneBit(7) gives 4 buckets, and 1 processor gives 1. The count
        // is always a power of two, so masking a thread id yields a valid index.
        BUCKET_COUNT = Integer.highestOneBit(multiplier * processors - 1)
        hashBuckets = Array(BUCKET_COUNT) { AtomicReference() }
    }

    /** Marker put into a bucket while a thread is working on it. */
    val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0, shared = false, owner = false)

    fun recycle(segment: Segment) {
        // Only segments detached from any list may be pooled.
        require(segment.next == null && segment.prev == null)

        if (segment.shared) {
            return
        }

        val bucketIndex: Int = (Thread.currentThread().id and (BUCKET_COUNT - 1L)).toInt()
        val bucket: AtomicReference<Segment?> = hashBuckets[bucketIndex]
        // EMPTY_SEGMENT acts as the bucket's lock. Every path below must store a value back, or
        // the bucket stays locked.
        val then: Segment? = bucket.getAndSet(EMPTY_SEGMENT)

        // Another thread holds this bucket; the segment is dropped.
        if (then === EMPTY_SEGMENT) {
            return
        }

        // The head's limit holds the bucket's running total in bytes, and an empty bucket counts
        // as 0.
        val size: Int = then?.limit ?: 0
        // Each segment adds 8192, so a bucket stops growing at 8 segments (65536 bytes).
        if (size >= MAX_SIZE) {
            // The pool is full; put the bucket back unchanged.
            bucket.set(then)
            return
        }

        segment.next = then
        segment.pos = 0
        segment.limit = size + 8192 // the bucket's total size in bytes

        bucket.set(segment)
    }

    fun take(): Segment {
        val bucketIndex: Int = (Thread.currentThread().id and (BUCKET_COUNT - 1L)).toInt()
        val bucket: AtomicReference<Segment?> = hashBuckets[bucketIndex]
        val then: Segment? = bucket.getAndSet(EMPTY_SEGMENT)

        // Another thread holds this bucket; allocate a new segment.
        if (then === EMPTY_SEGMENT) {
            return Segment()
        }

        if (then == null) {
            // The bucket is empty; release it and allocate a new segment.
            bucket.set(null)
            return Segment()
        }

        // Pop the first segment off the bucket's stack.
        bucket.set(then.next)
        then.next = null
        // The limit held a running total, so it is reset to make the segment empty. pos was
        // already zeroed in recycle.
        then.limit = 0

        return then
    }
}
