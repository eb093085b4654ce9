/*
 * Defines an exception with the fixed code 5200. Equality, hash and string form depend on
 * `message` alone, so instances with equal messages are equal.
 */
package unnamed

class InvalidSessionPropertiesObject(
    override val message: String
) : BaseException() {

    override val code: Int
        get() = 5200

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is InvalidSessionPropertiesObject) return false
        if (message != obj.message) return false
        return true
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String =
        "InvalidSessionPropertiesObject(message=$message)"
}
