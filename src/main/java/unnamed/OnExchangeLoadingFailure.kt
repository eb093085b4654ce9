/*
 * A HelpEvent holding the Throwable that caused it.
 */
package unnamed

data class OnExchangeLoadingFailure(val throwable: Throwable) : HelpEvent()
