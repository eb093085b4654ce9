/*
 * A stateless error with code 3003 for an unauthorized SESSION namespace update. Every instance
 * equals every other and shares one fixed hash code.
 */
package unnamed

class SessionNamespaceUpdateUnauthorized : BaseException() {
    override val code: Int = 3003
    override val message: String = "Unauthorized update SESSION namespace request"

    override fun equals(other: Any?): Boolean =
        this === other || other is SessionNamespaceUpdateUnauthorized

    override fun hashCode(): Int = -1591996810

    override fun toString(): String = "UpdateRequest(sequence=SESSION)"
}
