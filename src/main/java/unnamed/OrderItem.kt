package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderStatus
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/** An open order of an account as the order list shows it, with its numbers already formatted. */
data class OrderItem(
    val xid: UUID,
    val id: Long,
    val orderId: String,
    val instrument: InstrumentId,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val type: String?,
    val typeName: String?,
    val side: OrderSide?,
    val sideName: String?,
    val leverage: BigDecimal?,
    val leverageFormatted: CharSequence?,
    val status: OrderStatus?,
    val price: BigDecimal?,
    val priceAsset: String?,
    val pricePrecision: Int?,
    val priceFormatted: CharSequence?,
    val stopPrice: BigDecimal?,
    val stopPriceFormatted: CharSequence?,
    val size: BigDecimal,
    val sizeAsset: String,
    val sizePrecision: Int?,
    val sizeFormatted: CharSequence,
    val total: BigDecimal?,
    val totalName: String?,
    val totalAsset: String?,
    val totalPrecision: Int?,
    val totalFormatted: CharSequence?,
    val time: Date,
    val timeFormatted: String,
    val outdated: Boolean,
)
