/*
 * Exposes a compressed source as a Source of inflated bytes. The Inflater takes its input from the
 * head segment of the source buffer and writes its output straight into the sink's tail segment.
 * read retries inflateInto until it yields bytes, the stream ends or input runs dry. close ends
 * the inflater once before closing the source.
 */
package unnamed

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class DeflateSource(
    val source: BufferedSource,
    val inflater: Inflater
) : Source {

    /**
     * Counts the source-buffer bytes passed to setInput that have not yet been skipped.
     */
    var bufferBytesHeldByInflater = 0
    var closed = false

    constructor(source: Source, inflater: Inflater) : this(source.buffer(), inflater)

    override fun timeout(): Timeout = source.source.timeout()

    @Throws(IOException::class)
    override fun read(sink: ByteBuffer2, byteCount: Long): Long {
        while (true) {
            val bytesInflated = inflateInto(sink, byteCount)
            if (bytesInflated > 0) return bytesInflated

            // When no bytes come out and the inflater is finished or needs a dictionary, the read
            // ends with -1. Otherwise an exhausted source means the input was truncated.
            if (inflater.finished() || inflater.needsDictionary()) return -1L
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    @Throws(IOException::class)
    fun inflateInto(sink: ByteBuffer2, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (byteCount == 0L) return 0L

        val tail = sink.writableSegment(1)
        // Caps output at the tail's free space, so a limit of 8000 with a byteCount of 500 gives
        // min(500, 192) = 192.
        val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()

        try {
            if (inflater.needsInput() && !source.exhausted()) {
                val head = source.buffer.head!!
                bufferBytesHeldByInflater = head.limit - head.pos
                inflater.setInput(head.data, head.pos, bufferBytesHeldByInflater)
            }

            val bytesInflated = inflater.inflate(tail.data, tail.limit, maxToCopy)
            // Release the input bytes the inflater has consumed.
            if (bufferBytesHeldByInflater != 0) {
                // remaining is the input not yet consumed, so 100 held with 30 remaining skips 70
                // and keeps 30 held.
                val toRelease = bufferBytesHeldByInflater - inflater.remaining
                bufferBytesHeldByInflater -= toRelease
                source.skip(toRelease.toLong())
            }
            if (bytesInflated > 0) {
                tail.limit += bytesInflated
                sink.size += bytesInflated
                return bytesInflated.toLong()
            }
            // An empty tail allocated above is unlinked and returned to the pool, so the sink
            // never keeps an empty segment.
            if (tail.pos == tail.limit) {
                // We allocated a tail segment, but didn't end up needing it. Recycle!
                sink.head = tail.pop()
                SegmentPool.recycle(tail)
            }
            return 0L
        } catch (e: DataFormatException) {
            throw IOException(e)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        if (closed) return
        inflater.end()
        closed = true
        source.close()
    }
}
