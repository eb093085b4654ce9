/*
 * Records a placed order's instrument, symbol titles, order type, screen and optional alert id.
 * toString labels it LogOrderPlaced rather than using the class name, while equality and copy keep
 * the data-class defaults.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics

import java.util.UUID

data class OrderPlacedEvent(
    val instrumentId: InstrumentId,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val orderType: String?,
    val screen: Analytics.Screen?,
    val alertId: UUID?,
) : FormInput() {
  override fun toString(): String =
      "LogOrderPlaced(instrumentId=$instrumentId, symbolTitle=$symbolTitle, symbolSubtitle=$symbolSubtitle, orderType=$orderType, screen=$screen, alertId=$alertId)"
}
