/*
 * Holds a password and salt as byte arrays, with a shared default instance built from fixed
 * strings.
 */
package unnamed

class EncryptionConfig(val password: ByteArray, val salt: ByteArray) {

    /**
     * Arrays are compared by content here, so two configs built from equal bytes are equal and
     * share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EncryptionConfig

        if (!password.contentEquals(other.password)) return false
        if (!salt.contentEquals(other.salt)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = password.contentHashCode()
        result = 31 * result + salt.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "EncryptionConfig(password=${password.contentToString()}, salt=${salt.contentToString()})"
    }

    companion object {
        val lazyDefault = createSynchronizedLazy {
            EncryptionConfig(
                password = "PASSWORD_BYTES".toByteArray(),
                salt = "SALT_BYTES".toByteArray(),
            )
        }

        /**
         * Each read of default goes through the lazyDefault delegate, not a field set when the
         * class loads.
         */
        val default: EncryptionConfig by lazyDefault
    }
}
