/*
 * A shutdown event carrying a reason, which is ShutdownReason.DEFAULT when none is given.
 */
package unnamed

internal data class WithReason(
    val shutdownReason: ShutdownReason = ShutdownReason.DEFAULT
) : ShutdownEvent()
