/*
 * An area action that carries a decimal price value for one area.
 */
package unnamed

import java.math.BigDecimal
import java.util.UUID

data class CopyPrice(val areaId: UUID, val value: BigDecimal) : AreaAction()
