/*
 * Thin wrappers over the public market-data endpoints: each method maps the CurrencyPair to an
 * exchange symbol with toKucoinSymbol, calls the proxy and unwraps the reply with takeIfSuccess.
 * No key, signer or nonce is sent.
 */
package org.knowm.xchange.kucoin.service.polling

import org.knowm.xchange.Exchange
import org.knowm.xchange.currency.CurrencyPair
import org.knowm.xchange.kucoin.toKucoinSymbol
import org.knowm.xchange.kucoin.dto.takeIfSuccess
import org.knowm.xchange.kucoin.dto.marketdata.KucoinOrderBookV2
import org.knowm.xchange.kucoin.dto.marketdata.KucoinSymbolV2
import org.knowm.xchange.kucoin.dto.marketdata.KucoinTickerV2
import org.knowm.xchange.kucoin.dto.marketdata.KucoinTradeV2
import java.io.IOException

open class KucoinMarketDataServiceRawV2(exchange: Exchange) : KucoinBaseServiceV2(exchange) {

    @Throws(IOException::class)
    fun getKucoinSymbols(): List<KucoinSymbolV2> {
        // Unlike the signed calls in the account and trade raw services, KucoinException is not
        // rewrapped here and reaches the caller as it is.
        return kucoin.getSymbols().takeIfSuccess()
    }

    @Throws(IOException::class)
    fun getKucoinTicker(currencyPair: CurrencyPair): KucoinTickerV2 {
        return kucoin.getTicker(currencyPair.toKucoinSymbol()).takeIfSuccess()
    }

    @Throws(IOException::class)
    fun getOrderBook100(currencyPair: CurrencyPair): KucoinOrderBookV2 {
        return kucoin.getOrderBook100(currencyPair.toKucoinSymbol()).takeIfSuccess()
    }

    @Throws(IOException::class)
    fun getTrageHistories(currencyPair: CurrencyPair): List<KucoinTradeV2> {
        return kucoin.getTradeHistories(currencyPair.toKucoinSymbol()).takeIfSuccess()
    }
}
