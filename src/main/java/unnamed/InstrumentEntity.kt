package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.math.BigDecimal

/**
 * Only identity, display names and precisions are required; currency codes, market prices, trading
 * status may be null; the wallet and feature lists are stored as JSON text and are never null.
 */
data class InstrumentEntity(
	val id: InstrumentId,
	val symbolTitle: String,
	val symbolSubtitle: String?,
	val exchangeName: String,
	val firstCur: String?,
	val secondCur: String?,
	val txCur: String?,
	val firstCurName: String?,
	val secondCurName: String?,
	val pxIncrement: BigDecimal,
	val pxPrecision: Int,
	val txPrecision: Int,
	val roundLot: BigDecimal,
	val lotPrecision: Int,
	val tradingStatus: Int?,
	val currentPrice: BigDecimal?,
	val openPrice: BigDecimal?,
	val highPrice: BigDecimal?,
	val lowPrice: BigDecimal?,
	val volume: BigDecimal?,
	val bestAsk: BigDecimal?,
	val bestBid: BigDecimal?,
	val updated: Long,
	val isLoadingInProgress: Boolean,
	val walletIds: List<String>,
	val tradingFeatures: List<String>,
)
