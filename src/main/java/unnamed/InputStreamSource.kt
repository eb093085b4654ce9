/*
 * Adapts a blocking InputStream to Source by reading straight into the Buffer's writable tail
 * segment. The timeout is checked before every read.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

class InputStreamSource(
    private val input: InputStream,
    private val timeout: Timeout,
) : Source {

    override fun read(sink: Buffer, byteCount: Long): Long {
        // A zero request returns 0 before the sign check, without touching the timeout or the
        // stream.
        if (byteCount == 0L) return 0
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // Requests no more than the free room in the 8192-byte segment: with limit 8000 and
            // byteCount 1000, only 192 bytes are asked for.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            // The segment's limit and the buffer's size grow together, so they stay in step.
            tail.limit += bytesRead
            sink.size += bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only the Android getsockname AssertionError becomes an IOException; any other
            // AssertionError propagates unchanged.
            if (e.isAndroidGetsocknameError) throw IOException(e)
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString() = "source($input)"
}
