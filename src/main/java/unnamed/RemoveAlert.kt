package unnamed

import java.util.UUID

/** Effect of the alert form: delete the alert [alertId] at the server. */
data class RemoveAlert(val alertId: UUID) : AlertEvent(5)
