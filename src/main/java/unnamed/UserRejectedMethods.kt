/*
 * Exception with a caller-supplied message and a fixed error code, 5002.
 */
package unnamed

data class UserRejectedMethods(override val message: String) : BaseException() {
    override val code: Int get() = 5002
}
