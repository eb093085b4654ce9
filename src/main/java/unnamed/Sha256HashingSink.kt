package unnamed

import java.security.MessageDigest
import kotlin.math.min

/** A sink that hashes incoming bytes using SHA-256. */
class Sha256HashingSink(sink: DiscardingSink) : HashingSinkBase(sink) {
    val digest: MessageDigest? = MessageDigest.getInstance("SHA-256")

    override fun write(source: ByteBuffer2, byteCount: Long) {
        // Checking byteCount against source.size first keeps the loop within the buffered bytes.
        checkOffsetAndCount(source.size, 0L, byteCount)
        var head = source.head!!

        var toRead = byteCount
        while (toRead > 0) {
            // Takes the smaller of the remaining count and the unread bytes in this segment. For
            // example, 10 remaining with 4 readable gives 4.
            val chunkSize = min(toRead, (head.limit - head.pos).toLong()).toInt()
            digest!!.update(head.data, head.pos, chunkSize)
            toRead -= chunkSize
            head = head.next!!
        }

        // Hashing leaves the segment positions unchanged, so super.write still receives the same
        // byteCount bytes.
        super.write(source, byteCount)
    }
}
