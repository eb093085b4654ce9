package unnamed

import java.io.IOException

/**
 * Throws IOException when the stream ends short of expectedLength or delivers more than it. With
 * enforceLength, reads are capped so no overshoot occurs.
 */
internal class FixedLengthSource(
    delegate: Source2,
    private val expectedLength: Long,
    private val enforceLength: Boolean,
) : ForwardingSource(delegate) {
    private var totalBytesRead = 0L

    override fun read(sink: ByteBuffer2, byteCount: Long): Long {
        var toRead = byteCount

        if (totalBytesRead > expectedLength) {
            // Already read past the expected length: request 0 bytes.
            toRead = 0L
        } else if (enforceLength) {
            // Never read beyond the expected length
            val remainingBytes = expectedLength - totalBytesRead
            // Exactly expectedLength consumed: report end of stream without touching the delegate.
            if (remainingBytes == 0L) return -1L
            toRead = minOf(byteCount, remainingBytes)
        }

        val bytesRead = super.read(sink, toRead)

        if (bytesRead != -1L) {
            totalBytesRead += bytesRead
        }

        if (totalBytesRead < expectedLength && bytesRead == -1L || totalBytesRead > expectedLength) {
            if (bytesRead > 0L && totalBytesRead > expectedLength) {
                // Ensure received content length does not exceed expected length.
                val diff = totalBytesRead - expectedLength
                // Trims the overshoot from the sink's tail, e.g. sink held 4, read 5, total 13 vs
                // 10: diff 3, keep 6.
                val bytesToKeep = sink.size - diff
                val fixedLengthBuffer = ByteBuffer2()

                // Copy everything in sink to fixedLengthBuffer.
                fixedLengthBuffer.writeFrom(sink)
                // Copy back only the expected bytes to sink.
                sink.write(fixedLengthBuffer, bytesToKeep)
                // Clear fixedLengthBuffer
                fixedLengthBuffer.clear()
            }
            throw IOException("expected $expectedLength bytes but got $totalBytesRead")
        }

        return bytesRead
    }
}
