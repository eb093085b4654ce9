/*
 * Alert event for a new alert; instrument and price may be null, screen may not.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal

data class NewAlert(
  val instrumentId: InstrumentId?,
  val price: BigDecimal?,
  val screen: Analytics.Screen
) : AlertEvent(5)
