/*
 * Failure result that wraps a Throwable and prints itself as OnUserFailure.
 */
package unnamed

data class UserFailure(val throwable: Throwable) : SealedFailure() {
    override fun toString(): String = "OnUserFailure(throwable=$throwable)"
}
