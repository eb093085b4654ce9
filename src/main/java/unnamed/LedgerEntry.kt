package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderType
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/** A trade of an account as the trade list shows it, with its numbers already formatted. */
data class LedgerEntry(
    val xid: UUID,
    val id: Long,
    val tradeId: String? = null,
    val orderId: String?,
    val positionId: String? = null,
    val instrumentId: InstrumentId,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val type: OrderType?,
    val typeName: String?,
    val side: OrderSide?,
    val sideName: String?,
    val price: BigDecimal,
    val priceAsset: String,
    val pricePrecision: Int,
    val priceFormatted: CharSequence,
    val size: BigDecimal,
    val sizeAsset: String,
    val sizePrecision: Int,
    val sizeFormatted: CharSequence,
    val total: BigDecimal,
    val totalName: String?,
    val totalAsset: String,
    val totalPrecision: Int,
    val totalFormatted: CharSequence,
    val feeRate: BigDecimal?,
    val feeCost: BigDecimal?,
    val feeAsset: String?,
    val time: Date,
    val timeFormatted: String,
)
