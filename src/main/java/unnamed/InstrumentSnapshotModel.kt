/*
 * Holds one instrument's quote snapshot and derives two views from its prices at construction. The
 * first is the price change per period, measured against each OHLCV entry's open. The second is
 * whether the current price sits above the snapshot's open price. Because both are computed in the
 * constructor, every copy, including the one copyWithLoading returns, recomputes them from the
 * copied prices.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.InstrumentTradingFeatures
import com.zalveria.android.util.extensions.isZero
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * Data class representing a comprehensive snapshot of an instrument's current state.
 */
data class InstrumentSnapshotModel(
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
    val ohlvs: List<OhlcvEntry>,
    val bestAsk: BigDecimal?,
    val bestBid: BigDecimal?,
    val updated: Long,
    val isLoadingInProgress: Boolean,
    val walletIds: List<String>,
    val tradingFeatures: InstrumentTradingFeatures
) {
    val instrumentId: InstrumentId get() = id

    /**
     * Map of OHLV period to price delta information, empty when there is no current price.
     * Calculates absolute delta, percentage, and whether price is rising.
     */
    val priceDeltas: Map<String, PeriodPriceChange?> = ohlvs
        .mapNotNull { ohlv ->
            val period = ohlv.type
            // A missing current price drops every entry, which is why the map is then empty; a
            // missing open keeps the entry but leaves the rise flag and both current deltas null.
            val current = currentPrice ?: return@mapNotNull null
            val curOpen = ohlv.openPrice
            // BigDecimal.compareTo ignores scale, so 100 and 100.00 count as equal and give null
            // rather than false.
            val isRising = curOpen?.let { current.compareTo(it) }?.takeIf { it != 0 }?.let { it > 0 }
            
            val deltaWithoutPercent = curOpen?.let { current.subtract(it) }
            // A zero open skips the division; otherwise the delta is divided to four significant
            // digits with HALF_DOWN and scaled by 100, e.g. current 101 against open 300 gives
            // -199, then -0.6633, then -66.3300.
            val deltaPercent = curOpen?.takeIf { !it.isZero() }?.let { open ->
                deltaWithoutPercent?.divide(open, MathContext(4, RoundingMode.HALF_DOWN))?.multiply(BigDecimal(100))
            }
            
            // Period delta, its percent and volume come straight from the entry; only the rise
            // flag and the current deltas are computed here, and toMap keeps the last entry when a
            // period repeats.
            period to PeriodPriceChange(
                isUp = isRising,
                periodDelta = ohlv.periodDelta,
                periodDeltaPercent = ohlv.periodDeltaPercent,
                curOpen = ohlv.openPrice,
                curDeltaWithoutPercent = deltaWithoutPercent,
                curDeltaPercent = deltaPercent,
                volume = ohlv.volume
            )
        }
        .toMap()
    
    /**
     * Whether current price is above open price or below.
     * Null if no movement or insufficient data.
     */
    val isCurrentAboveOpen: Boolean? = run {
        val current = currentPrice ?: return@run null
        val curOpen = openPrice ?: return@run null
        // Equal prices yield null, so callers see three states: true when above, false when below,
        // null when equal or unknown.
        if (current.compareTo(curOpen) != 0) {
            current.compareTo(curOpen) > 0
        } else {
            null
        }
    }
    
    companion object {
        /**
         * Create a copy of [snapshot] with the loading state set.
         */
        @JvmStatic
        fun copyWithLoading(snapshot: InstrumentSnapshotModel): InstrumentSnapshotModel = snapshot.copy(
            id = snapshot.id,
            symbolTitle = snapshot.symbolTitle,
            symbolSubtitle = snapshot.symbolSubtitle,
            exchangeName = snapshot.exchangeName,
            firstCur = snapshot.firstCur,
            secondCur = snapshot.secondCur,
            txCur = snapshot.txCur,
            firstCurName = snapshot.firstCurName,
            secondCurName = snapshot.secondCurName,
            pxIncrement = snapshot.pxIncrement,
            pxPrecision = snapshot.pxPrecision,
            txPrecision = snapshot.txPrecision,
            roundLot = snapshot.roundLot,
            lotPrecision = snapshot.lotPrecision,
            tradingStatus = snapshot.tradingStatus,
            currentPrice = snapshot.currentPrice,
            openPrice = snapshot.openPrice,
            highPrice = snapshot.highPrice,
            lowPrice = snapshot.lowPrice,
            volume = snapshot.volume,
            ohlvs = snapshot.ohlvs,
            bestAsk = snapshot.bestAsk,
            bestBid = snapshot.bestBid,
            updated = snapshot.updated,
            isLoadingInProgress = true,
            walletIds = snapshot.walletIds,
            tradingFeatures = snapshot.tradingFeatures
        )
    }
}
