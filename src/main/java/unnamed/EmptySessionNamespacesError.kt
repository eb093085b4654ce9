/*
 * Exception for empty session namespaces, with the caller's message and fixed code 5201.
 */
package unnamed

data class EmptySessionNamespaces(override val message: String) : BaseException() {
    override val code: Int
        get() = 5201
}
