/*
 * Event carrying the id of the layout whose pin is toggled.
 */
package unnamed

import java.util.UUID

data class ToggleLayoutPin(val layoutId: UUID): InstrumentEvent()
