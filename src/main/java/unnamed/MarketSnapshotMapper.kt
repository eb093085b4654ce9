/*
 * Turns an instrument snapshot into display-ready AlertData, formatting every number through the
 * owner's numberFormatter. It also chooses which exchange to show from a list, reading the owner's
 * current selection.
 */
package unnamed

import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import com.zalveria.android.util.BigDecimalConst

/**
 * Maps market snapshots of [InstrumentTabSetupViewModel] to [AlertData] and picks the exchange to show.
 */
internal class MarketSnapshotMapper(val owner: InstrumentTabSetupViewModel) {

    /**
     * A method reference resolves to the snapshot overload because of the parameter type. Loading
     * and error states pass through mapData without being formatted.
     */
    operator fun invoke(snapshotRes: Resource<InstrumentSnapshotModel>): Resource<AlertData> = snapshotRes.mapData(::invoke)

    /**
     * When several exchanges are sponsored exclusives, the first one in list order wins, and the
     * owner's selected exchange is then ignored.
     */
    operator fun invoke(exchanges: List<Exchange>): Exchange {
        /* Find by Sponsored Exclusive*/
        exchanges.firstOrNull { it.hasSponsoredExclusive }?.let { return it }

        /* Find by default Exchange Id for instrument.
        Throw a NoSuchElementException if exchanges didn't contain exchange with default id */
        return exchanges.first { it.id == owner.selection.exchange }
    }

    operator fun invoke(snapshot: InstrumentSnapshotModel): AlertData {
        val pxPrec = snapshot.pxPrecision
        // Used for every field whose source value is null, so the UI shows a dash rather than an
        // empty string.
        val noValueText = "—"
        return AlertData(
            instrumentId = snapshot.instrumentId,
            symbolLabel = snapshot.symbolTitle,
            symbolSublabel = snapshot.symbolSubtitle,
            exchangeName = snapshot.exchangeName,
            lastPrice = snapshot.currentPrice,
            lastPriceText = snapshot.currentPrice?.let {
                // The last price uses the formatPrice path, while bid, ask, high and low use
                // formatDecimal with the same price precision.
                owner.numberFormatter.formatPrice(price = it, pxPrecision = pxPrec).toString()
            } ?: noValueText,
            bidText = snapshot.bestBid?.let {
                owner.numberFormatter.formatDecimal(value = it, precision = pxPrec)
            } ?: noValueText,
            askText = snapshot.bestAsk?.let {
                owner.numberFormatter.formatDecimal(value = it, precision = pxPrec)
            } ?: noValueText,
            maxText = snapshot.highPrice?.let {
                owner.numberFormatter.formatDecimal(value = it, precision = pxPrec)
            } ?: noValueText,
            minText = snapshot.lowPrice?.let {
                owner.numberFormatter.formatDecimal(value = it, precision = pxPrec)
            } ?: noValueText,
            lastVolumeText = snapshot.volume?.let {
                // Volume is formatted with the lot precision instead of the price precision, using
                // a fixed threshold of HUNDRED_THOUSAND.
                owner.numberFormatter.formatSize(
                    size = it,
                    precision = snapshot.lotPrecision,
                    threshold = BigDecimalConst.HUNDRED_THOUSAND,
                ).toString()
            } ?: noValueText,
            lastPercentText = if (snapshot.currentPrice != null && snapshot.openPrice != null) {
                // The change percent needs both the current price and the open price. If either
                // one is missing, the field falls back to the dash, while isPercentPositive is
                // still taken from the snapshot.
                owner.numberFormatter
                    .calcAndFormatChangePercent(snapshot.currentPrice, snapshot.openPrice)
            } else noValueText,
            isPercentPositive = snapshot.isCurrentAboveOpen
        )
    }
}
