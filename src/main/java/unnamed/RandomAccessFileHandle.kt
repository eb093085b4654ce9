/*
 * Shares one RandomAccessFile between sink and source streams and counts each one opened. A
 * ReentrantLock guards the closed flag and the count, while file calls run under the handle's own
 * monitor. close() marks the handle closed at once but closes the file only when the count is
 * zero.
 */
package unnamed

import java.io.Closeable
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

public class RandomAccessFileHandle(
    private val readWrite: Boolean,
    private val file: RandomAccessFile,
) : Closeable {
    private val lock = ReentrantLock()
    private var closed = false
    private var openStreamCount = 0

    public fun openSink(): FileHandleSink {
        // readWrite never changes, so it is checked before taking the lock.
        check(readWrite) { "file handle is read-only" }

        lock.withLock {
            check(!closed) { "closed" }
            openStreamCount++
        }
        return FileHandleSink(this)
    }

    public fun openSource(position: Long): FileHandleSource {
        lock.withLock {
            check(!closed) { "closed" }
            openStreamCount++
        }
        return FileHandleSource(this, position)
    }

    public fun flush() {
        check(readWrite) { "file handle is read-only" }

        lock.withLock {
            check(!closed) { "closed" }
        }
        synchronized(this) {
            // Forces buffered writes down to the storage device, not just to the OS.
            file.fd.sync()
        }
    }

    @Throws(IOException::class)
    public fun size(): Long {
        lock.withLock {
            check(!closed) { "closed" }
        }

        synchronized(this) {
            return file.length()
        }
    }

    override fun close() {
        lock.withLock {
            if (closed) return
            closed = true
            // With streams still counted, the file is left open even though the handle reports
            // closed.
            if (openStreamCount != 0) return
        }

        synchronized(this) {
            file.close()
        }
    }
}
