/*
 * Collects bytes like a ByteArrayOutputStream, then signs them with digest or checks a signature
 * with verify through SignatureEngine, resetting afterwards in both cases. Variant 1, the
 * no-argument default, zeroes the written bytes on reset; any other variant only sets count to 0,
 * leaving old bytes in buf.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.Arrays

class ZeroingByteStream : ByteArrayOutputStream {
    val variant: Int

    constructor() : super() {
        variant = 1
    }

    constructor(size: Int, variant: Int) : super(size) {
        this.variant = variant
    }

    @Synchronized
    private fun clearBuffer() {
        Arrays.fill(buf, 0, count, 0.toByte())
        count = 0
    }

    fun getBuffer(): ByteArray = buf

    @Synchronized
    fun digest(key: PrivateSigningKey): ByteArray {
        val output = ByteArray(64)
        val publicKey = key.publicKey()
        val publicKeyBytes = ByteArray(32)
        SignatureEngine.encodePoint(publicKey.point, publicKeyBytes)
        SignatureEngine.sign(key.keyData, publicKeyBytes, 0.toByte(), buf, count, output)
        reset()
        return output
    }

    fun getBytes(): ByteArray {
        return buf
    }

    fun getCount(): Int {
        return count
    }

    @Synchronized
    fun verify(key: PublicSigningKey, digest: ByteArray): Boolean {
        // A signature that is not 64 bytes is rejected without verifying, but the buffer is still
        // reset.
        if (64 != digest.size) {
            reset()
            return false
        }
        val valid = SignatureEngine.verify(digest, key.point, 0.toByte(), buf, count)
        reset()
        return valid
    }

    fun writeBuffer(buffer: ByteBuffer) {
        val remaining = buffer.remaining()
        // Grows to exactly the size needed, not by doubling; all remaining bytes of the buffer are
        // consumed.
        if (count + remaining > buf.size) {
            buf = Arrays.copyOf(buf, count + remaining)
        }
        buffer.get(buf, count, remaining)
        count += remaining
    }

    override fun reset() {
        when (variant) {
            1 -> clearBuffer()
            else -> super.reset()
        }
    }
}
