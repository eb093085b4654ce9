package unnamed

/**
 * Status of a failed operation, holding the [throwable] that caused it.
 */
public class Failure2(public val throwable: Throwable) : OperationStatus() {
    override fun equals(other: Any?): Boolean {
        // Two failures are equal when their throwables are equal, whichever instance holds them.
        return this === other || other is Failure2 && throwable == other.throwable
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    /**
     * Renders as "Failure(throwable=...)" with the throwable's text.
     */
    override fun toString(): String = buildErrorMessage("Failure(throwable=", throwable, ")")
}
