/*
 * Help event that carries the error from a failed form load.
 */
package unnamed

data class OnFormLoadingFailure(
    val throwable: Throwable,
) : HelpEvent()
