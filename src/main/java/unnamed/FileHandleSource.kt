/*
 * Reads bytes from a shared file handle's channel into a segmented buffer, starting at a tracked
 * position that advances by each read's byte count. Seeking and reading run under the handle's
 * monitor, so two of these sources sharing one handle cannot interleave a seek with another's
 * read. Closing lowers the handle's open count under its lock, and the channel is closed only when
 * that count reaches zero after a close was requested.
 */
package unnamed

import java.io.IOException
import kotlin.concurrent.withLock

class FileHandleSource(
  val fileHandle: FileHandle,
  pos: Long
) : Source {

  var closed: Boolean = false
  var position: Long = pos

  override fun read(sink: ByteBuffer, byteCount: Long): Long {
    check(!closed) { "closed" }
    val fileHandle = fileHandle
    val startingOffset = position
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    val endOffset = startingOffset + byteCount

    var offset = startingOffset
    val result: Long = run {
      while (offset < endOffset) {
        val tail = sink.writableSegment(1)
        val writeOffset = tail.limit
        // Each pass reads no more than the room left in the tail segment below 8192; for example,
        // a limit of 8000 with 1000 bytes wanted reads 192.
        val lengthToRead = minOf(endOffset - offset, (8192 - writeOffset).toLong()).toInt()
        // seek and read under the handle's monitor
        val bytesRead = synchronized(fileHandle) {
          fileHandle.channel.seek(offset)
          var written = 0
          while (written < lengthToRead) {
            val count = fileHandle.channel.read(tail.data, writeOffset, lengthToRead - written)
            if (count == -1) {
              if (written == 0) written = -1
              break
            }
            written += count
          }
          written
        }
        if (bytesRead == -1) {
          if (tail.pos == tail.limit) {
            sink.head = tail.pop()
            SegmentPool.recycle(tail)
          }
          // End of file before any byte was read returns -1 and leaves position unchanged.
          if (startingOffset == offset) return@run -1L
          break
        }
        tail.limit += bytesRead
        offset += bytesRead.toLong()
        sink.size += bytesRead.toLong()
      }

      offset - startingOffset
    }

    if (result != -1L) position += result
    return result
  }

  override fun timeout() = Timeout.NONE

  @Throws(IOException::class)
  override fun close() {
    val fileHandle = fileHandle
    if (closed) return
    closed = true

    fileHandle.lock.withLock {
      val openCount = fileHandle.openCount - 1
      fileHandle.openCount = openCount
      if (openCount != 0 || !fileHandle.closeRequested) return
    }

    synchronized(fileHandle) {
      fileHandle.channel.close()
    }
  }
}
