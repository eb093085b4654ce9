/*
 * Converts Timex API response objects into XChange market, account and trade models, and formats
 * and parses the exchange's GMT timestamps. Market data flows in through adaptMarkets,
 * adaptMetaData, adaptTicker, adaptTrades and adaptOrderbook. Trading data flows in through
 * adaptBalances, adaptUserOrders and adaptHistory. adaptMetaData builds a per-pair map of quantity
 * and price scales. adaptTrade and adaptHistory later read that map to truncate amounts, falling
 * back to 8 decimals when a pair is missing. Every helper is stateless and lives in the companion
 * object.
 */
package org.knowm.xchange.timex

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import org.knowm.xchange.currency.Currency
import org.knowm.xchange.currency.CurrencyPair
import org.knowm.xchange.dto.Order.OrderType
import org.knowm.xchange.dto.account.AccountInfo
import org.knowm.xchange.dto.account.Balance
import org.knowm.xchange.dto.account.Wallet
import org.knowm.xchange.dto.marketdata.OrderBook
import org.knowm.xchange.dto.marketdata.Ticker
import org.knowm.xchange.dto.marketdata.Trade
import org.knowm.xchange.dto.marketdata.Trades
import org.knowm.xchange.dto.meta.ExchangeMetaData
import org.knowm.xchange.dto.meta.MarketMetaData
import org.knowm.xchange.dto.trade.LimitOrder
import org.knowm.xchange.dto.trade.OpenOrders
import org.knowm.xchange.dto.trade.UserTrade
import org.knowm.xchange.dto.trade.UserTrades
import org.knowm.xchange.timex.dto.account.TimexBalance
import org.knowm.xchange.timex.dto.marketdata.TimexMarket
import org.knowm.xchange.timex.dto.marketdata.TimexOrderBook
import org.knowm.xchange.timex.dto.marketdata.TimexOrderBookResponse
import org.knowm.xchange.timex.dto.marketdata.TimexTicker
import org.knowm.xchange.timex.dto.marketdata.TimexTrade
import org.knowm.xchange.timex.dto.trade.TimexUserOrder

/***
 * Mapper class to map Timex models to XChange models
 * It includes some helper functions as well
 */
class TimexAdapters {

    companion object {

        /**
         * The pattern has no zone or fraction fields. DateFormat.parse reads from the start of the
         * text and ignores anything after the seconds field.
         */
        private val TIME_PATTERN = "yyy-MM-dd'T'HH:mm:ss"

        fun formatTimestamp(timestamp: Long): String {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between threads.
            val timeFormat = SimpleDateFormat(TIME_PATTERN)
            timeFormat.timeZone = TimeZone.getTimeZone("GMT")
            // The Long is accepted by DateFormat.format as epoch milliseconds. For example, 0
            // formats as the epoch instant in GMT.
            return timeFormat.format(timestamp)
        }

        fun parseTimeString(timestamp: String?): Date {
            val timeFormat = SimpleDateFormat(TIME_PATTERN)
            timeFormat.timeZone = TimeZone.getTimeZone("GMT")
            return timeFormat.parse(timestamp)
        }

        /**
         * Null input yields an empty list. Entries with a null symbol are skipped, so the result
         * can be shorter than the input.
         */
        fun adaptMarkets(markets: List<TimexMarket>?): List<CurrencyPair> {

            val currencyPairs = ArrayList<CurrencyPair>()
            if (markets != null) {
                for (m in markets) {
                    if (m.symbol != null) {
                        currencyPairs.add(CurrencyPair(m.symbol))
                    }

                }
            }
            return currencyPairs
        }

        /**
         * Side is matched exactly against "sell". Anything else, including null or other casing,
         * becomes BID. Quantity scale comes from the pair's minimumAmount scale and price scale
         * from priceScale. For example, a tickSize of 0.01 stored by adaptMetaData gives price
         * 123.4567 -> 123.45 with RoundingMode.DOWN.
         */
        private fun adaptTrade(trade: TimexTrade, currencyPair: CurrencyPair, metaData: ExchangeMetaData): Trade {
            return try {
                Trade(
                if ("sell" == trade.side) OrderType.ASK else OrderType.BID,
                if(trade.quantity == null) null else trade.quantity.setScale(metaData.marketMetaDataMap?.get(currencyPair)?.minimumAmount?.scale() ?: 8, RoundingMode.DOWN),
                currencyPair,
                if(trade.price == null) null else trade.price.setScale(metaData.marketMetaDataMap?.get(currencyPair)?.priceScale ?: 8, RoundingMode.DOWN),
                TimexAdapters.parseTimeString(trade.timestamp),
                trade.id)
            } catch (e: ParseException) {
                // If the timestamp cannot be parsed, the trade is rebuilt with the same fields but
                // a null timestamp instead of being dropped.
                e.printStackTrace()
                Trade(
                if ("sell" == trade.side) OrderType.ASK else OrderType.BID,
                if(trade.quantity == null) null else trade.quantity.setScale(metaData.marketMetaDataMap?.get(currencyPair)?.minimumAmount?.scale() ?: 8, RoundingMode.DOWN),
                currencyPair,
                if(trade.price == null) null else trade.price.setScale(metaData.marketMetaDataMap?.get(currencyPair)?.priceScale ?: 8, RoundingMode.DOWN),
                null,
                trade.id)
            }

        }

        /**
         * A null list yields an empty Trades. Otherwise each trade is adapted in response order
         * against the same pair and metadata.
         */
        fun adaptTrades(trades: List<TimexTrade>?, currencyPair: CurrencyPair, metaData : ExchangeMetaData): Trades? {

            val tradeList = ArrayList<Trade>()
            if (trades != null) {
                for (t in trades) {
                    tradeList.add(adaptTrade(t, currencyPair, metaData))
                }
            }

            return Trades(tradeList, Trades.TradeSortType.SortByExchange)
        }

        /**
         * The book's timestamp is the local time of adaptation, not a value from the response.
         */
        fun adaptOrderbook(orderBook: TimexOrderBookResponse, currencyPair: CurrencyPair): OrderBook? {

            val asks = createOrders(currencyPair, OrderType.ASK, orderBook.asks)
            val bids = createOrders(currencyPair, OrderType.BID,orderBook.bids)
            return OrderBook(Date(), asks, bids)

        }

        /**
         * Book levels have no id or time, so the order id is an empty string and the timestamp is
         * null. The level's size becomes the amount.
         */
        fun createOrder(pair: CurrencyPair, priceAndAmount: TimexOrderBook, orderType: OrderType): LimitOrder {
            return LimitOrder(orderType,
                    priceAndAmount.size,
                    pair, "", null, priceAndAmount.price
            )

        }

        fun createOrders(pair: CurrencyPair, type: OrderType, orders: List<TimexOrderBook>?): List<LimitOrder> {

            val orderList = ArrayList<LimitOrder>()
            if (orders != null) {
                for (l in orders) {
                    orderList.add(createOrder(pair,l,type))
                }
            }
            return orderList

        }

        /**
         * Each amount is truncated to 8 decimals and trailing zeros are stripped, e.g. 2.500000009
         * -> 2.50000000 -> 2.5. The value goes in the third position, with null before it and zero
         * after it. A null list gives a wallet with no balances.
         */
        fun adaptBalances(balances: List<TimexBalance>?): AccountInfo {

            val balanceList = ArrayList<Balance>()
            if (balances != null) {
                for (b in balances) {
                    val anumber = b.amount.setScale(8, RoundingMode.DOWN).stripTrailingZeros()
                    balanceList.add(Balance(Currency(b.currency), null, anumber, BigDecimal.ZERO))
                }
            }
            return AccountInfo(Wallet(balanceList))

        }

        /**
         * Every order is tagged with the pair argument, not with its own symbol. An unparsable
         * updatedAt leaves the date null rather than skipping the order.
         */
        fun adaptUserOrders(orders: List<TimexUserOrder>?, pair: CurrencyPair) : OpenOrders {

            val orderList = ArrayList<LimitOrder>()
            if (orders != null) {
                for (l in orders) {
                    val otype = if ("sell" == l.side) OrderType.ASK else OrderType.BID
                    var date : Date? = null
                    try {
                        date = parseTimeString(l.updatedAt)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    orderList.add( LimitOrder(otype,l.quantity, pair, l.id, date,l.price))
                }
            }
            return OpenOrders(orderList)

        }

        /**
         * Only orders whose status is exactly "filled" become user trades. Each one takes its pair
         * from its own symbol and is scaled the same way as adaptTrade. The result is sorted by
         * timestamp.
         */
        fun adaptHistory(tradeHistory: List<TimexUserOrder>?, metaData: ExchangeMetaData): UserTrades {

            val tradeList = ArrayList<UserTrade>()
            if (tradeHistory != null) {
                for (trade in tradeHistory) {
                    if ( trade.status == "filled") {
                        val otype = if ("sell" == trade.side) OrderType.ASK else OrderType.BID
                        var date : Date? = null
                        try {
                            date = parseTimeString(trade.updatedAt)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                        val pair = CurrencyPair(trade.symbol)

                        var userTrade = UserTrade(
                                otype,
                                trade.quantity?.setScale(metaData.marketMetaDataMap?.get(pair)?.minimumAmount?.scale() ?: 8, RoundingMode.DOWN),
                                pair,
                                trade.price?.setScale(metaData.marketMetaDataMap?.get(pair)?.priceScale ?: 8, RoundingMode.DOWN),
                                date,
                                trade.id,
                                null,
                                null,
                                null)
                        tradeList.add(userTrade)
                    }
                }
            }
            return UserTrades(tradeList, Trades.TradeSortType.SortByTimestamp)

        }

        /**
         * Replaces the market map wholesale and keeps only the currency map from the previous
         * metadata. The other three arguments are null. Each market stores quantityIncrement,
         * whose scale adaptTrade reads as the quantity precision, and the tick size's scale as the
         * price scale, defaulting to 8. Duplicate symbols overwrite earlier entries.
         */
        fun adaptMetaData(metaData : ExchangeMetaData, markets: List<TimexMarket>) : ExchangeMetaData {
            val pairs = HashMap<CurrencyPair,MarketMetaData>()

            for(m in markets) {
                pairs.put(
                        CurrencyPair(m.symbol),
                        MarketMetaData(null,m.quantityIncrement, m.tickSize?.scale() ?: 8))
            }

            return ExchangeMetaData(pairs,
                    metaData.currencyMetaDataMap,null, null, null)

        }

        /**
         * Matches on the symbol equalling currencyPair.toString(), so symbols must be in
         * CurrencyPair's string form. The first match wins because of the break. With no match, a
         * ticker with only the pair set is still built. Unlike adaptTrade, a ParseException from
         * the timestamp is not caught here and reaches the caller.
         */
        fun adaptTicker(tickerTickers: List<TimexTicker>, currencyPair: CurrencyPair): Ticker {
            var last: BigDecimal? = null
            var ask: BigDecimal? = null
            var bid: BigDecimal? = null
            var high : BigDecimal? = null
            var low : BigDecimal? = null
            var volume : BigDecimal? = null
            var timestamp : Date? = null
            for (t in tickerTickers) {
                if (t.symbol == currencyPair.toString()) {
                    last = t.last
                    ask = t.ask
                    bid = t.bid
                    high = t.high
                    low = t.low
                    volume = t.volume
                    timestamp = TimexAdapters.parseTimeString(t.timestamp)
                    break
                }
            }

            return org.knowm.xchange.dto.marketdata.Ticker.Builder()
                    .currencyPair(currencyPair)
                    .last(last)
                    .bid(bid)
                    .ask(ask)
                    .high(high)
                    .low(low)
                    .volume(volume)
                    .timestamp(timestamp)
                    .build()

        }

    }

}
