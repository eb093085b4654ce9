package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.math.BigDecimal

/**
 * The instrument screen's header (MarketSnapshotMapper): the instrument's names and its price and
 * day figures, formatted; the last price also goes to a new alert.
 */
data class AlertData(
    val instrumentId: InstrumentId,
    val symbolLabel: String,
    val symbolSublabel: String?,
    val exchangeName: String,
    val lastPrice: BigDecimal?,
    val lastPriceText: String,
    val bidText: String,
    val askText: String,
    val maxText: String,
    val minText: String,
    val lastVolumeText: String,
    val lastPercentText: String,
    val isPercentPositive: Boolean?,
)
