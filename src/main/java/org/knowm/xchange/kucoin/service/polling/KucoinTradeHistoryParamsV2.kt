/*
 * Mutable paging and pair filter for trade history, defaulting to page 1, 100 per page, no pair.
 */
package org.knowm.xchange.kucoin.service.polling

import org.knowm.xchange.currency.CurrencyPair
import org.knowm.xchange.service.polling.trade.params.TradeHistoryParams

data class KucoinTradeHistoryParamsV2(
    var currentPage: Int = 1,
    var pageSize: Int = 100,
    var pair: CurrencyPair? = null
) : TradeHistoryParams
