/*
 * Adapts an OutputStream to the Sink interface by draining a segmented Buffer into the stream.
 * Flush and close are handed straight to the stream.
 */
package unnamed

import java.io.OutputStream

class OutputStreamSink(
    @JvmField val out: OutputStream,
    @JvmField val timeout: Timeout,
) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        AppContextHolder.checkOffsetAndCount(source.size, 0L, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            // Checked before each segment, so a long write can stop between chunks.
            timeout.throwIfReached()
            val head = source.head!!
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            remaining -= toCopy
            source.size -= toCopy

            // A fully written segment is unlinked and recycled, while a partly written one stays
            // at the head.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() = out.flush()

    override fun close() = out.close()

    override fun timeout() = timeout

    override fun toString() = "sink($out)"
}
