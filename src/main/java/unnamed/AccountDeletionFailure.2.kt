/*
 * Event subtype that carries a single Throwable as its error.
 */
package unnamed

data class AccountDeletionFailure(val error: Throwable) : BaseEvent()
