/*
 * Appends length-prefixed entries to a file opened in append mode, keeping a running size and an
 * age deadline. Both write and close are synchronized and share the closed flag, so once either
 * expiry or the 1 MiB limit closes the file, each later write returns 2.
 */
package unnamed

import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class WritableFile(
    val file: File,
    creationMillis: Long,
    val settings: FileStorageConfiguration,
) : Closeable {

    val closed = AtomicBoolean(false)
    val clock = AddressKey.sixMode
    /**
     * creationMillis must use the same time base as clock.nanoTime, because isExpired compares the
     * two directly.
     */
    val deadlineMillis =
        creationMillis + settings.maxFileAgeForWriteMillis

    /**
     * This starts from the bytes already in the file, because the stream appends to them rather
     * than replacing them.
     */
    var size = file.length().toInt()

    val stream: FileOutputStream = FileOutputStream(
        file,
        true
    )

    @Synchronized
    override fun close() {
        // compareAndSet lets the stream close only once, even though write also calls close.
        if (closed.compareAndSet(false, true)) {
            stream.close()
        }
    }

    /** Appends a length-prefixed entry; returns 1 when written, 2 when the file is closed, expired or full. */
    @Synchronized
    fun write(record: FunctionAdapter4): Int {
        if (closed.get()) return 2
        if (isExpired()) {
            close()
            return 2
        }
        val payload = record.payload as EncodedPayload
        val entrySize = payload.size
        // Only payload sizes are added to size. For example, a 1,048,000-byte file with a 600-byte
        // entry reaches 1,048,600, so the file closes and that entry is not written.
        val newSize = size + entrySize
        // 1 MiB limit per file
        if (newSize > 1048576) {
            close()
            return 2
        }

        val out = stream
        val protoAdapter = mz7.g
        val sizePrefix = entrySize
        val sink = i(re7(out, u5a()))
        val writer = ki8()
        protoAdapter.e(
            writer,
            sizePrefix
        )
        writer.a()
        sink.j(writer.b)
        sink.d()
        payload.writeTo(out)

        // Size changes only after a full write, and the early returns leave it as it was.
        size = newSize
        return 1
    }

    @Synchronized
    fun isExpired(): Boolean =
        TimeUnit.NANOSECONDS.toMillis(
            clock.nanoTime(mayUseCachedClock = true)
        ) >= deadlineMillis

    override fun toString(): String {
        return "WritableFile{file=$file}"
    }
}
