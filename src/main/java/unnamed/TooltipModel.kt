/*
 * Holds a user id together with a boolean flag for the instrument list tooltip.
 */
package unnamed

data class TooltipModel(
    val userId: String,
    val instrumentListTooltipShowedForUserId: Boolean
)
