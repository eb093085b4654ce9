/*
 * Passes every read, timeout and close call unchanged to the wrapped source, so a subclass
 * overrides only the calls it needs to alter.
 */
package unnamed

import java.io.IOException

/**
 * A [Source] which forwards calls to another source.
 */
abstract class ForwardingSource
constructor(
    @get:JvmName("delegate")
    val delegate: Source
) : Source {

    @DeprecatedApi
    fun _deprecated_delegate(): Source = delegate

    override fun read(sink: Buffer, byteCount: Long): Long = delegate.read(sink, byteCount)

    override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    // Prints the concrete subclass name followed by the delegate's own string.
    override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
