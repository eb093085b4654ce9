package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import java.math.BigDecimal
import java.util.Date

/**
 * What a home-screen price widget shows: the instrument it follows ([action], opened on a tap),
 * its exchange (the icon), the titles, the last prices and the background settings.
 */
data class ExchangeLogoSource(
    val widgetId: Int,
    val action: InstrumentId,
    val exchange: String,
    val title: String,
    val subtitle: String?,
    val decimalScale: Int,
    val hasBackground: Boolean,
    val backgroundColor: Color,
    val backgroundAlpha: Int,
    val updatedAt: Date?,
    val price: BigDecimal?,
    val change24h: BigDecimal?,
    val bid: BigDecimal?,
    val ask: BigDecimal?,
    val volume24h: BigDecimal?,
    val high: BigDecimal?,
    val low: BigDecimal?,
)
