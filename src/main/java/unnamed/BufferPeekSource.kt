/*
 * Reads bytes ahead from an upstream buffered source without consuming them: each read copies from
 * the shared upstream buffer at a running offset and leaves that buffer intact. The peek stays
 * usable only while the buffer's head segment and its start position match what was seen when the
 * peek began.
 */
package unnamed

class BufferPeekSource(@JvmField val upstream: BufferedByteSource) : Source2 {
    @JvmField val buffer: ByteBuffer2 = upstream.buffer
    @JvmField var closed = false
    @JvmField var segment: ByteSegment? = this.buffer.head
    @JvmField var segmentPos = this.segment?.pos ?: -1
    @JvmField var position = 0L

    override fun read(sink: ByteBuffer2, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        val s = segment
        val h = buffer.head
        check(s == null || s === h && segmentPos == h!!.pos) {
            "Peek source is invalid because upstream source was used"
        }

        if (byteCount == 0L) return 0L
        // Asks upstream to hold at least one byte past the offset, and returns -1 when it cannot
        // supply one.
        if (!upstream.request(position + 1L)) return -1L

        if (segment == null) {
            buffer.head?.let {
                segment = it
                segmentPos = it.pos
            }
        }

        val toCopy = minOf(byteCount.toLong(), buffer.size - position)
        buffer.copyTo(sink, position, toCopy)
        position += toCopy
        return toCopy
    }

    override fun timeout(): IoTimeout {
        return upstream.timeout()
    }

    override fun close() {
        closed = true
    }
}
