/*
 * Turns Deribit REST DTOs into XChange's generic objects: currency pairs, exchange metadata, order
 * books, public and user trades, tickers, account info, open orders, positions and funding
 * settlements. Every function in the companion object works only from its arguments, apart from
 * the exchange registry below. Nearly every function names the pair through adaptCurrencyPair,
 * which splits an instrument name at its first hyphen. adaptMetadata registers future symbols on
 * the DeribitExchange. adaptTradeHistory and isSymbolFuture later look those symbols up, so
 * metadata must be adapted first or every trade is valued as a non-future.
 */
package org.knowm.xchange.deribit

import java.math.BigDecimal
import java.math.MathContext
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.knowm.xchange.Exchange
import org.knowm.xchange.currency.Currency
import org.knowm.xchange.currency.CurrencyPair
import org.knowm.xchange.deribit.dto.account.DeribitAccount
import org.knowm.xchange.deribit.dto.marketdata.DeribitInstrument
import org.knowm.xchange.deribit.dto.marketdata.DeribitOrder
import org.knowm.xchange.deribit.dto.marketdata.DeribitOrderbook
import org.knowm.xchange.deribit.dto.marketdata.DeribitTicker
import org.knowm.xchange.deribit.dto.marketdata.DeribitTrade
import org.knowm.xchange.deribit.dto.trade.DeribitFundingHistory
import org.knowm.xchange.deribit.dto.trade.DeribitLimitUserOrder
import org.knowm.xchange.deribit.dto.trade.DeribitOrderType
import org.knowm.xchange.deribit.dto.trade.DeribitPosition
import org.knowm.xchange.deribit.dto.trade.DeribitUserTrade
import org.knowm.xchange.dto.Order.OrderType
import org.knowm.xchange.dto.Position.PositionType
import org.knowm.xchange.dto.account.AccountInfo
import org.knowm.xchange.dto.account.Balance
import org.knowm.xchange.dto.account.Wallet
import org.knowm.xchange.dto.marketdata.OrderBook
import org.knowm.xchange.dto.marketdata.Ticker
import org.knowm.xchange.dto.marketdata.Trade
import org.knowm.xchange.dto.marketdata.Trades
import org.knowm.xchange.dto.meta.CurrencyMetaData
import org.knowm.xchange.dto.meta.ExchangeMetaData
import org.knowm.xchange.dto.meta.MarketMetaData
import org.knowm.xchange.dto.trade.LimitOrder
import org.knowm.xchange.dto.trade.OpenOrders
import org.knowm.xchange.dto.trade.UserTrade
import org.knowm.xchange.dto.trade.UserTrades

/**
 * Holds no state of its own; callers reach every conversion through the companion object.
 */
internal class DeribitAdapter {

    companion object {
        /**
         * Compared with instrument.kind and position.kind; in adaptPositions any other kind is
         * treated as an option.
         */
        const val KIND_FUTURE = "future"
        /**
         * Full timestamp with zone, used for ticker creation times and as the first attempt for
         * stop-order creation dates.
         */
        private const val TIME_PATTERN = "yyyy-MM-dd HH:mm:ss z"
        /**
         * Fallback for stop-order dates that carry no year and no zone.
         */
        private const val TIME_PATTERN2 = "MM-dd HH:mm:ss"
        private const val separator = '-'

        fun adaptInstruments(instruments: List<DeribitInstrument>?): List<CurrencyPair> {
            val currencyPairs: MutableList<CurrencyPair> = ArrayList()
            if (instruments != null) {
                for (instrument in instruments) {
                    // Inactive instruments are skipped, and a null list yields an empty list.
                    if (instrument.isActive) {
                        currencyPairs.add(adaptCurrencyPair(instrument.instrumentName))
                    }
                }
            }
            return currencyPairs
        }

        /**
         * Splits at the first hyphen only, so "A-B-100-C" gives base "A" and counter "B-100-C". A
         * name without a hyphen makes indexOf return -1, and substring(0, -1) then throws
         * StringIndexOutOfBoundsException.
         */
        fun adaptCurrencyPair(instrumentName: String): CurrencyPair {
            val index = instrumentName.indexOf(separator)
            val first = instrumentName.substring(0, index)
            val second = instrumentName.substring(index + 1)
            return CurrencyPair(first, second)
        }

        fun adaptOrderbook(orderBook: DeribitOrderbook, pair: CurrencyPair): OrderBook {
            val asks = createOrders(pair, OrderType.ASK, orderBook.asks)
            val bids = createOrders(pair, OrderType.BID, orderBook.bids)
            // The book's timestamp is the local time of adaptation, not a time reported by the
            // exchange.
            return OrderBook(Date(), asks, bids)
        }

        fun createOrders(pair: CurrencyPair, type: OrderType, orders: List<DeribitOrder>?): List<LimitOrder> {
            val limitOrders: MutableList<LimitOrder> = ArrayList()
            if (orders != null) {
                for (priceAndAmount in orders) {
                    limitOrders.add(createOrder(pair, priceAndAmount, type))
                }
            }
            return limitOrders
        }

        fun createOrder(pair: CurrencyPair, priceAndAmount: DeribitOrder, orderType: OrderType): LimitOrder {
            val amount = priceAndAmount.amount
            val price = priceAndAmount.price
            // Book entries get an empty id and a null timestamp because the DTO supplies only
            // price and amount.
            return LimitOrder(orderType, amount, pair, "", null, price)
        }

        fun adaptLastTrades(trades: List<DeribitTrade>?, currencyPair: CurrencyPair): Trades {
            val tradeList: MutableList<Trade> = ArrayList()
            if (trades != null) {
                for (trade in trades) {
                    tradeList.add(adaptTrade(trade, currencyPair))
                }
            }
            // Trades are marked as sorted by id, while adaptTradeHistory marks its result as
            // sorted by timestamp.
            return Trades(tradeList, Trades.TradeSortType.SortByID)
        }

        private fun adaptTrade(trade: DeribitTrade, currencyPair: CurrencyPair): Trade {
            var date: Date? = null
            try {
                // The timestamp is read as epoch milliseconds.
                date = Date(trade.timeStamp)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Any direction other than exactly "buy", including null, becomes ASK.
            val type = if ("buy" == trade.direction) OrderType.BID else OrderType.ASK
            val price = trade.price
            val quantity = trade.quantity
            return Trade(type, quantity, currencyPair, price, date, trade.tradeId)
        }

        fun adaptTicker(deribitTicker: DeribitTicker, currencyPair: CurrencyPair): Ticker {
            val last = deribitTicker.last
            val askPrice = deribitTicker.askPrice
            val bidPrice = deribitTicker.bidPrice
            val high = deribitTicker.high
            val low = deribitTicker.low
            // The zone comes from the "z" part of the string. A string that does not match the
            // pattern throws ParseException out of this function.
            val date = SimpleDateFormat(TIME_PATTERN).parse(deribitTicker.created)
            val volume = deribitTicker.volume
            val ticker: Ticker = Ticker.Builder().currencyPair(currencyPair)
                .last(last).bid(bidPrice).ask(askPrice).high(high)
                .low(low).volume(volume).timestamp(date).build()

            return ticker
        }

        fun adaptAccountInfo(account: DeribitAccount): AccountInfo {
            // Reports a single BTC balance, with account.balance as the total and availableFunds
            // as the available amount.
            return AccountInfo(Wallet(Balance(Currency.BTC, account.balance, account.availableFunds)))
        }

        fun adaptPairToSymbol(pair: CurrencyPair): String {
            // Rebuilds the hyphenated name from a pair, so "BTC/USD" becomes "BTC-USD".
            return pair.toString().replace("/", "-")
        }

        /**
         * Merges two sources into one list: regular orders as DTOs, then stop orders as rows of
         * strings indexed by position.
         */
        fun adaptOpenOrders(orders: List<DeribitLimitUserOrder>, stopOrders: List<List<String>>): OpenOrders {
            val orderList: MutableList<LimitOrder> = ArrayList()
            for (order in orders) {
                var type = OrderType.BID
                // Any direction other than "sell" stays BID.
                if ("sell" == order.direction) {
                    type = OrderType.ASK
                }
                var date: Date? = null
                try {
                    date = Date(order.lastUpdate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                val pair = adaptCurrencyPair(order.instrument)
                val orderId = order.orderId
                val originalAmount = order.quantity
                var orderType = LimitOrder.OrderTypes.LIMIT
                val stringOrderType = order.type

                // The type string is compared with enum constant names. An unrecognised type,
                // including "limit", stays LIMIT.
                if (stringOrderType == DeribitOrderType.market.name) {
                    orderType = LimitOrder.OrderTypes.MARKET
                } else if (stringOrderType == DeribitOrderType.stop_limit.name) {
                    orderType = LimitOrder.OrderTypes.STOP_LIMIT
                } else if (stringOrderType == DeribitOrderType.stop_market.name) {
                    orderType = LimitOrder.OrderTypes.STOP_MARKET
                }
                var limitPrice: BigDecimal? = null
                try {
                    // A price that BigDecimal cannot parse leaves the limit price null instead of
                    // failing the whole list.
                    limitPrice = BigDecimal(order.price)
                } catch (e: NumberFormatException) {
                    // nothing
                }
                //no cross separation. nor missing symbol currently
                orderList.add(LimitOrder(type, orderType, originalAmount, pair, orderId, date, limitPrice, order.stopPx))
            }
            //items: direction(0), instrument(1), stop_type(2), amount(3), price(4), stop_price(5),
            //order_id(7), creation date(8)
            for (list in stopOrders) {
                // The row is indexed up to 8, so a row with fewer than nine entries throws
                // IndexOutOfBoundsException.
                val orderDetails: List<String> = ArrayList(list)
                var type = OrderType.BID
                if ("sell" == orderDetails[0]) {
                    type = OrderType.ASK
                }
                var date: Date? = null
                try {
                    val format = SimpleDateFormat(TIME_PATTERN)
                    format.timeZone = TimeZone.getTimeZone("GMT")
                    // The first attempt expects the full pattern and reads it in GMT. If that
                    // fails, the short pattern is used; it parses into year 1970, and the year is
                    // then replaced with the current year. If the second parse also fails, its
                    // ParseException propagates.
                    date = format.parse(orderDetails[8])
                } catch (e: ParseException) {
                    val format = SimpleDateFormat(TIME_PATTERN2)
                    format.timeZone = TimeZone.getTimeZone("GMT")
                    date = format.parse(orderDetails[8])
                    date.year = (Date().year)
                }

                val pair = adaptCurrencyPair(orderDetails[1])
                val orderId = orderDetails[7]
                val amount = BigDecimal(orderDetails[3])
                // Only "stop_limit" maps to STOP_LIMIT; every other stop type becomes STOP_MARKET.
                val orderType =
                    if (orderDetails[2] == DeribitOrderType.stop_limit.name) LimitOrder.OrderTypes.STOP_LIMIT
                    else LimitOrder.OrderTypes.STOP_MARKET

                var limitPrice: BigDecimal? = null
                try {
                    // A non-numeric price gives a null limit price, in the same way as for regular
                    // orders.
                    limitPrice = BigDecimal(orderDetails[4])
                } catch (e: NumberFormatException) {
                    // nothing
                }
                // Unlike the limit price, the stop price must parse, or NumberFormatException
                // propagates.
                val stopPx = BigDecimal(orderDetails[5])
                orderList.add(LimitOrder(type, orderType, amount, pair, orderId, date, limitPrice, stopPx))
            }
            return OpenOrders(orderList)
        }

        fun adaptTradeHistory(tradeHistory: List<DeribitUserTrade>, exchange: Exchange): UserTrades {
            val trades: MutableList<UserTrade> = ArrayList()
            for (userTrade in tradeHistory) {
                var type = OrderType.BID
                if ("sell" == userTrade.side) {
                    type = OrderType.ASK
                }
                var date: Date? = null
                try {
                    date = Date(userTrade.timeStamp)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                val pair = adaptCurrencyPair(userTrade.instrument)
                val id = userTrade.tradeId
                val amount = userTrade.quantity
                val price = userTrade.price

                // Removes the slash so the key matches the one adaptMetadata registers:
                // "BTC/PERPETUAL" becomes "BTCPERPETUAL".
                val symbolName = pair.toString().replace("/", "")

                // Throws ClassCastException for any exchange that is not a DeribitExchange.
                val ex = exchange as DeribitExchange
                val isFeatures = ex.futuresMap.contains(symbolName)
                // A future is valued as amount × contract price ÷ trade price, in DECIMAL64. For
                // example, amount 10 with multiplier 10 at price 5000 gives 0.02. Other
                // instruments are valued as amount × price. A null amount gives a null value, and
                // a zero price on a future throws ArithmeticException.
                val value = if (isFeatures) {
                    val marketMetaData = ex.metaData
                        .currencyMarketMetaData[Currency(symbolName)]
                    var multiplier = marketMetaData?.priceOfContract
                    if (multiplier == null) {
                        // A missing contract price falls back to 1, so the value becomes amount ÷
                        // price.
                        multiplier = BigDecimal.ONE
                    }
                    amount?.multiply(multiplier)?.divide(price, MathContext.DECIMAL64)
                } else {
                    amount?.multiply(price)
                }
                //TODO missing the fee and ordernumber
                trades.add(
                    UserTrade(
                        type, amount, pair, price, date,
                        id, null, value, pair.base
                    )
                )
            }
            return UserTrades(trades, Trades.TradeSortType.SortByTimestamp)

        }

        fun adaptPositions(positions: List<DeribitPosition>): List<LimitOrder> {
            val orders: MutableList<LimitOrder> = ArrayList()
            for (position in positions) {
                // Positions missing any field that isCorrectPosition checks are dropped rather
                // than failing.
                if (!isCorrectPosition(position)) {
                    continue
                }
                val type = if ("sell" == position.direction) OrderType.ASK else OrderType.BID
                val pair = position.instrument?.let { adaptCurrencyPair(it) }
                // Direction is carried by type, so size is made non-negative and trailing zeros
                // are stripped: -5.000 becomes 5.
                val size = position.size?.abs()?.stripTrailingZeros()
                // The pair's string form is passed as the order id. The pair cannot be null here
                // because the instrument was checked.
                val instrument = pair.toString()
                val price = position.averagePrice?.abs()
                // Futures report the estimated liquidation price. For other kinds the number is
                // parsed from the counter part of the name, so counter "B-100-C" gives 100.
                val priceForSettle = if (position.kind == KIND_FUTURE) {
                    position.estLiqPrice?.abs()
                } else {
                    getPriceFromPairName(pair?.counter.toString())
                }
                // Futures take sizeCurrency, or sizeBtc when that is null. Other kinds compute
                // size × average price; for example, 2 × 0.05 gives 0.10.
                val totalBtc = if (position.kind == KIND_FUTURE) {
                    position.sizeCurrency?.abs() ?: position.sizeBtc?.abs()
                } else {
                    size?.multiply(price)
                }
                // Any kind other than "future" is reported as OPTION.
                val t = if (position.kind == KIND_FUTURE) PositionType.FUTURE else PositionType.OPTION

                orders.add(
                    LimitOrder(
                        type, size, pair, instrument,
                        null, price, priceForSettle, totalBtc, t
                    )
                )
            }
            return orders
        }

        /**
         * Returns the text between the first and last hyphen as a number: "B-100-C" gives 100. A
         * symbol with fewer than two hyphens throws.
         */
        fun getPriceFromPairName(symbol: String): BigDecimal {
            val start = symbol.indexOf(separator)
            val end = symbol.lastIndexOf(separator)
            val strPrice = symbol.substring(start + 1, end)
            return BigDecimal(strPrice)
        }


        /**
         * A null list yields an empty result.
         */
        fun adaptFundings(trades: List<DeribitFundingHistory>?): List<LimitOrder> {
            val orderList = mutableListOf<LimitOrder>()
            if (trades != null) {
                for (funding in trades) {
                    if (!isCorrectFunding(funding)) {
                        continue
                    }
                    // A positive position becomes BID and a negative one becomes ASK.
                    // isCorrectFunding has already ensured position is non-null.
                    val type = if (funding.position!! > BigDecimal.ZERO) OrderType.BID else OrderType.ASK
                    val amount = funding.position!!.abs()
                    // The absolute funding amount is passed into the slot described below as the
                    // cost.
                    val price = funding.funding?.abs()
                    val pair = funding.instrument?.let { adaptCurrencyPair(it) }
                    // Epoch milliseconds; a missing timestamp leaves the date null.
                    val date = funding.timeStamp?.let { Date(it) }
                    //cost - is a funding field,
                    // amount is a position (number of coins),
                    // stopPx is used as a settlement price (is a mark price in the time of closing)
                    orderList.add(
                        LimitOrder(
                            type, amount, pair, pair.toString(),
                            date, funding.markPrice, null, price
                        )
                    )
                }
            }
            return orderList
        }

        fun isSymbolFuture(symbol: String, exchange: Exchange): Boolean {
            // Expects the slash-free symbol form that adaptMetadata registers, and casts the
            // exchange the same way adaptTradeHistory does.
            return (exchange as DeribitExchange).futuresMap.contains(symbol)
        }

        fun adaptMetadata(instruments: List<DeribitInstrument>, exchange:DeribitExchange) : ExchangeMetaData {
            val currencyMetaDataMap = HashMap<Currency, CurrencyMetaData>()
            val marketMetaDataMap = HashMap<Currency, MarketMetaData>()
            for (instrument in instruments) {

                // Inactive instruments are skipped, so they never enter the futures registry or
                // the metadata maps.
                if (!instrument.isActive) {
                    continue
                }
                val pair = adaptCurrencyPair(instrument.instrumentName)
                val symbol = pair.toString().replace("/", "")
                var currency:String
                // Futures record the instrument's currency and are added to the exchange's futures
                // registry. Other kinds record their base currency.
                if (instrument.kind == KIND_FUTURE) {
                    exchange.addFututres(symbol)
                    currency = instrument.currency
                } else {
                    currency = instrument.baseCurrency;
                }
                val minAmount = instrument.minTradeSize
                // Falls back to a scale of 8 when the instrument gives no price precision.
                val scale = instrument.pricePrecision ?: 8
                // Keys are Currency objects built from the slash-free symbol. When two instruments
                // produce the same symbol, the later one overwrites the earlier.
                marketMetaDataMap[Currency(symbol)] =
                    MarketMetaData(currency, instrument.contractSize, null, minAmount, scale)
                currencyMetaDataMap[Currency(symbol)] =
                    CurrencyMetaData(instrument.tickSize?.stripTrailingZeros())
            }
            // Only the market and currency maps are filled; the other metadata sections are passed
            // as null.
            return ExchangeMetaData(
                marketMetaDataMap, null, currencyMetaDataMap,
                null, null, null
            )

        }


        /**
         * A position is usable only when all five fields read by adaptPositions are non-null.
         */
        private fun isCorrectPosition(position: DeribitPosition):Boolean {
            return position.instrument != null
                    && position.size != null
                    && position.direction != null
                    && position.averagePrice != null
                    && position.kind != null
        }

        /**
         * Keeps only entries of type "settlement" that have an instrument, a non-zero position and
         * a mark price.
         */
        private fun isCorrectFunding(funding: DeribitFundingHistory):Boolean {
            return funding.instrument != null
                    && funding.position != null
                    && funding.position!=BigDecimal.ZERO
                    && funding.type == "settlement"
                    && funding.markPrice!=null
        }
    }

}
