/*
 * Wraps a failure as a DataState; toString prints it as Error.
 */
package unnamed

data class ErrorState(val throwable: Throwable) : DataState() {

    override fun toString(): String = "Error(throwable=$throwable)"
}
