package unnamed

/**
 * Failure raised when the user rejects methods; reports code 5002.
 */
data class UserRejectedMethods(override val message: String) : BaseException() {
    override fun getCode(): Int = 5002
}
