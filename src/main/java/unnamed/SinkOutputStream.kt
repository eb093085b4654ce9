/*
 * Turns one of three byte destinations into a java.io.OutputStream. Each call picks its behaviour
 * by the kind code stored with target. Every override switches on kind and casts target to the
 * type that matches it, so kind must agree with the class of the object that was passed in.
 */
package unnamed

import com.google.common.base.Preconditions
import com.google.common.hash.PrimitiveSink
import java.io.IOException
import java.io.OutputStream

// kind 0 writes to a ByteBuffer2, 1 to a Guava PrimitiveSink, 2 to a BufferedSink
class SinkOutputStream : OutputStream {
    val target: Any
    val kind: Int

    /**
     * The caller must pass 0 for a ByteBuffer2 or 2 for a BufferedSink; this constructor does not
     * check kind against the sink.
     */
    constructor(sink: ByteSink, kind: Int) {
        this.kind = kind
        this.target = sink
    }

    constructor(sink: PrimitiveSink) {
        this.kind = 1
        target = Preconditions.checkNotNull(sink)
    }

    @Throws(IOException::class)
    override fun close() {
        // For kind 0, close and flush do nothing, kind 1 uses OutputStream's empty defaults, and
        // only kind 2 closes the underlying sink.
        when (kind) {
            0 -> {}
            2 -> (target as BufferedSink).close()
            else -> super.close()
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        when (kind) {
            0 -> {}
            2 -> {
                val sink = target as BufferedSink
                // After a close, flush is skipped quietly instead of throwing.
                if (!sink.closed) {
                    sink.flush()
                }
            }
            else -> super.flush()
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> "${(target as ByteBuffer2).toString()}.outputStream()"
            1 -> "Funnels.asOutputStream(${target as PrimitiveSink})"
            else -> "${(target as BufferedSink).toString()}.outputStream()"
        }
    }

    @Throws(IOException::class)
    override fun write(b: Int) {
        when (kind) {
            0 -> {
                (target as ByteBuffer2).writeByte(b)
            }
            1 -> {
                (target as PrimitiveSink).putByte(b.toByte())
            }
            else -> {
                val sink = target as BufferedSink
                // Writing after close throws for kind 2 only; kinds 0 and 1 make no such check.
                if (sink.closed) {
                    throw IOException("closed")
                }
                // The byte goes into the sink's buffer, and only full segments are pushed on; a
                // partial segment waits for flush or close.
                sink.buffer.writeByte(b.toByte().toInt())
                sink.emitCompleteSegments()
            }
        }
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray) {
        // Only kind 1 handles whole arrays itself; the others go through OutputStream's default,
        // which calls write(b, 0, b.size).
        when (kind) {
            1 -> {
                (target as PrimitiveSink).putBytes(b)
            }
            else -> super.write(b)
        }
    }

    @Throws(IOException::class)
    override fun write(bytes: ByteArray, off: Int, len: Int) {
        when (kind) {
            0 -> {
                (target as ByteBuffer2).write(bytes, off, len)
            }
            1 -> {
                (target as PrimitiveSink).putBytes(bytes, off, len)
            }
            else -> {
                val sink = target as BufferedSink
                if (sink.closed) {
                    throw IOException("closed")
                }
                sink.buffer.write(bytes, off, len)
                // As with single bytes, only completed segments move downstream here.
                sink.emitCompleteSegments()
            }
        }
    }
}
