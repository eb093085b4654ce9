/*
 * Converts Kucoin V2 API DTOs into XChange generic types: tickers, order books, trades, account
 * info, open orders and user trades. It also maps pairs and order sides back into Kucoin form.
 * Per-item converters return null when a required field is missing or unrecognised. The list
 * converters drop those items with `mapNotNull`, so one malformed entry shrinks the result instead
 * of failing the whole conversion. Shared helpers parse "BASE-COUNTER" symbols and "buy"/"sell"
 * sides for every converter that needs them.
 */
package org.knowm.xchange.kucoin

import org.knowm.xchange.currency.Currency
import org.knowm.xchange.currency.CurrencyPair
import org.knowm.xchange.dto.Order
import org.knowm.xchange.dto.Order.OrderType.ASK
import org.knowm.xchange.dto.Order.OrderType.BID
import org.knowm.xchange.dto.account.AccountInfo
import org.knowm.xchange.dto.account.Balance
import org.knowm.xchange.dto.account.Wallet
import org.knowm.xchange.dto.marketdata.OrderBook
import org.knowm.xchange.dto.marketdata.Ticker
import org.knowm.xchange.dto.marketdata.Trade
import org.knowm.xchange.dto.marketdata.Trades
import org.knowm.xchange.dto.trade.LimitOrder
import org.knowm.xchange.dto.trade.OpenOrders
import org.knowm.xchange.dto.trade.UserTrade
import org.knowm.xchange.dto.trade.UserTrades
import org.knowm.xchange.kucoin.dto.account.KucoinAccount
import org.knowm.xchange.kucoin.dto.marketdata.KucoinOrderBookV2
import org.knowm.xchange.kucoin.dto.marketdata.KucoinTickerV2
import org.knowm.xchange.kucoin.dto.marketdata.KucoinTradeV2
import org.knowm.xchange.kucoin.dto.trading.KucoinFill
import org.knowm.xchange.kucoin.dto.trading.KucoinOrderSide
import org.knowm.xchange.kucoin.dto.trading.KucoinOrderV2
import java.math.BigDecimal
import java.util.Date

/**
 * A symbol with no dash yields one part and returns null. Any parts after the second are ignored.
 */
private fun String.toCurrencyPair(): CurrencyPair? {
    // Expect a string like NAKA-BTC
    val parts = split("-")
    return if (parts.size >= 2) CurrencyPair(parts[0], parts[1]) else null
}

/**
 * Inverse of the symbol parser, e.g. BTC/USDT becomes "BTC-USDT".
 */
fun CurrencyPair.toKucoinSymbol() = "${base.currencyCode}-${counter.currencyCode}"

fun KucoinTickerV2.toTicker(currencyPair: CurrencyPair): Ticker {
    val tickerBuilder = Ticker.Builder()
            .currencyPair(currencyPair)
            .last(price)
            .ask(bestAsk)
            .bid(bestBid)
            .volume(size)
    // The timestamp is set only when `time` is present, and it is read as epoch milliseconds.
    time?.let { tickerBuilder.timestamp(Date(it)) }
    return tickerBuilder.build()
}

fun KucoinOrderBookV2.toOrderBook(currencyPair: CurrencyPair): OrderBook {
    // Each level is [price, size]: `it[1]` becomes the amount and `it[0]` the limit price. Shorter
    // entries are skipped, and book orders carry no id or timestamp.
    val asks = asks.filter { it.size >= 2 }.map { LimitOrder(ASK, it[1], currencyPair, null, null, it[0]) }
    val bids = bids.filter { it.size >= 2 }.map { LimitOrder(BID, it[1], currencyPair, null, null, it[0]) }
    return OrderBook(null, asks, bids)
}

fun List<KucoinTradeV2>.toTrades(currencyPair: CurrencyPair): Trades = Trades(mapNotNull { it.toTrade(currencyPair) }, Trades.TradeSortType.SortByTimestamp)

/**
 * Returns null if side, size or price is missing or the side is unrecognised; time alone is
 * optional. Nanoseconds divide by 1,000,000, so 1,550,000,000,000,000,000 becomes
 * 1,550,000,000,000 ms.
 */
private fun KucoinTradeV2.toTrade(currencyPair: CurrencyPair): Trade? = Trade(
        side?.toOrderSide() ?: return null,
        size ?: return null,
        currencyPair,
        price ?: return null,
        // trade time is given in nanoseconds
        time?.let { Date(it/1000000) },
        null
        )

/**
 * Keeps only accounts of type "trade" with every amount field present. Grouping by type therefore
 * yields at most one wallet, keyed "trade". An empty or fully filtered list gives AccountInfo with
 * no wallets.
 */
fun List<KucoinAccount>.toAccountInfo(): AccountInfo =
        filter { it.type == "trade" && it.currency != null && it.balance != null && it.available != null && it.holds != null }
                .groupBy { it.type }
                .map { Wallet(it.key, it.value.map { Balance(Currency(it.currency), it.balance, it.available, it.holds) }) }
                .let { AccountInfo(it) }

fun List<KucoinOrderV2>.toOpenOrders(): OpenOrders = mapNotNull { it.toLimitOrder() }.let { OpenOrders(it) }

/**
 * Every field except price and stopPrice is required. The type must be "limit" or "market", or the
 * order is dropped.
 */
private fun KucoinOrderV2.toLimitOrder(): LimitOrder? = LimitOrder(
        side?.toOrderSide() ?: return null,
        type?.toOrderType(stopPrice) ?: return null,
        size ?: return null,
        symbol?.toCurrencyPair() ?: return null,
        id ?: return null,
        createdAt?.let { Date(it) } ?: return null,
        price,
        stopPrice
)

/**
 * User trades are tagged as sorted by ID, whereas public trades above use timestamp.
 */
fun List<KucoinFill>.toUserTrades(): UserTrades = mapNotNull { it.toUserTrade() }.let { UserTrades(it, Trades.TradeSortType.SortByID) }

/**
 * orderId, fee and feeCurrency are optional; a missing one stays null instead of dropping the
 * fill.
 */
private fun KucoinFill.toUserTrade(): UserTrade? = UserTrade(
        side?.toOrderSide() ?: return null,
        size ?: return null,
        symbol?.toCurrencyPair() ?: return null,
        price ?: return null,
        createdAt?.let { Date(it) } ?: return null,
        tradeId ?: return null,
        orderId,
        fee,
        feeCurrency?.let { Currency(it) }
)

/**
 * Any other string yields null, which makes the enclosing converter discard the item.
 */
private fun String.toOrderSide(): Order.OrderType? = when (this) {
    "sell" -> ASK
    "buy" -> BID
    else -> null
}

/**
 * An order counts as a stop order only when stopPrice is present and numerically non-zero. Because
 * `compareTo` ignores scale, "0.00" counts as zero. For example, "limit" with stopPrice 0 gives
 * LIMIT, and with stopPrice 5 gives STOP_LIMIT.
 */
private fun String.toOrderType(stopPrice: BigDecimal?): LimitOrder.OrderTypes? = when (this) {
    "limit" -> if(stopPrice?.let { it.compareTo(BigDecimal.ZERO) != 0 } == true) LimitOrder.OrderTypes.STOP_LIMIT else LimitOrder.OrderTypes.LIMIT
    "market" -> if(stopPrice?.let { it.compareTo(BigDecimal.ZERO) != 0 } == true) LimitOrder.OrderTypes.STOP_MARKET else LimitOrder.OrderTypes.MARKET
    else -> null
}

/**
 * Every value other than BID maps to Sell.
 */
fun Order.OrderType.toKucoinOrderSide(): KucoinOrderSide = if(this==BID) KucoinOrderSide.Buy else KucoinOrderSide.Sell
