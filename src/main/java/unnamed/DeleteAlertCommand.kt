/*
 * Identifies one alert to delete, passing 5 to AlertEvent's constructor.
 */
package unnamed

import java.util.UUID

data class DeleteAlertCommand(val alertId: UUID) : AlertEvent(5) {
    override fun toString(): String = "DeleteAlert(alertId=$alertId)"
}
