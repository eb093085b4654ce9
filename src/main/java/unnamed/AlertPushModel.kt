package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertCrossingType
import com.zalveria.android.model.enums.Color
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/**
 * A fired price alert as its push message carries it; only subtitle, text and color may be absent.
 */
data class AlertPushModel(
    val id: UUID,
    val instrumentId: InstrumentId,
    val title: String,
    val subtitle: String?,
    val crossingType: AlertCrossingType,
    val price: BigDecimal,
    val text: String?,
    val color: Color?,
    val date: Date
)
