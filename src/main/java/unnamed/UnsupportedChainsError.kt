/*
 * An error carrying a message, the fixed code 5100 and its own toString.
 */
package unnamed

data class UnsupportedChainsError(override val message: String) : BaseException() {
    override val code: Int
        get() = 5100

    override fun toString(): String {
        return "UnsupportedChains(message=$message)"
    }
}
