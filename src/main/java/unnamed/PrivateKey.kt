package unnamed

import com.valtatix.foundation.common.model.Key

/**
 * Represents a private key.
 * Uses a hex string as the key.
 */
data class PrivateKey(override val keyAsHex: String) : Key {
    /**
     * Bytes are recomputed from the hex string on every read.
     */
    override val keyAsBytes: ByteArray get() = keyToBytes(this)
}
