package unnamed

import java.io.IOException
import java.util.zip.Deflater

/**
 * Compresses everything written here into the wrapped buffered sink. Closing this sink ends the
 * deflater and closes the wrapped sink.
 */
internal class DeflaterSink(
  private val sink: BufferedSink,
  private val deflater: Deflater,
) : Sink {
  private var closed = false

  override fun write(source: ByteBuffer2, byteCount: Long) {
    checkOffsetAndCount(source.size, 0, byteCount)
    var remaining = byteCount
    while (remaining > 0) {
      val head = source.head!!

      // Each pass feeds only the readable bytes of the head segment. For example, 10000 remaining
      // with 3000 in the head feeds 3000 now and 7000 on later passes.
      val toDeflate = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
      deflater.setInput(head.data, head.pos, toDeflate)

      deflate(false)

      // Advancing here is safe because deflate returns only once the deflater needs more input, so
      // all of this input has been consumed.
      source.size -= toDeflate
      head.pos += toDeflate
      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentPool.recycle(head)
      }

      remaining -= toDeflate
    }
    // Drop the deflater's reference to the last input segment.
    deflater.setInput(EMPTY_BYTE_ARRAY, 0, 0)
  }

  private fun deflate(syncFlush: Boolean) {
    val buffer = sink.buffer

    while (true) {
      // Asking for at least one writable byte means deflate always has room to write output.
      val s = buffer.writableSegment(1)

      val result = try {
        if (syncFlush) {
          deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH)
        } else {
          deflater.deflate(s.data, s.limit, 8192 - s.limit)
        }
      } catch (e: NullPointerException) {
        // A deflater that was already ended fails with a NullPointerException.
        throw IOException("Deflater already closed", e)
      }

      // Zero output while the deflater still holds input loops again. The loop exits only when
      // nothing came out and more input is needed.
      if (result > 0) {
        s.limit += result
        buffer.size += result.toLong()
        sink.emitCompleteSegments()
      } else if (deflater.needsInput()) {
        if (s.pos == s.limit) {
          // We allocated a tail segment, but didn't end up needing it. Recycle!
          buffer.head = s.pop()
          SegmentPool.recycle(s)
        }
        return
      }
    }
  }

  override fun flush() {
    deflate(true)
    sink.flush()
  }

  override fun timeout(): Timeout = sink.timeout()

  override fun close() {
    // A second close does nothing.
    if (closed) return

    // Emit deflated data to the underlying sink. If this fails, the deflater
    // and the sink are still closed.
    var thrown: Throwable? = null
    try {
      deflater.finish()
      deflate(false)
    } catch (e: Throwable) {
      thrown = e
    }

    try {
      deflater.end()
    } catch (e: Throwable) {
      if (thrown == null) thrown = e
    }

    try {
      sink.close()
    } catch (e: Throwable) {
      if (thrown == null) thrown = e
    }

    // This is set even when a step failed, and the first failure is the one rethrown.
    closed = true

    if (thrown != null) throw thrown
  }

  override fun toString(): String = "DeflaterSink($sink)"
}
