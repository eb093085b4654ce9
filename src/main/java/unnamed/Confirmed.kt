/*
 * Alert status marking the alert with this UUID as confirmed.
 */
package unnamed

import java.util.UUID

data class Confirmed(override val id: UUID) : AlertStatus2()
