/*
 * Chart layout command that addresses one layout by its UUID.
 */
package unnamed

import java.util.UUID

data class ToggleCountdownVisibility(val layoutId: UUID) : ChartLayoutCommand() {
    override fun toString(): String = """ToggleCountdownVisibility(layoutId=$layoutId)"""
}
