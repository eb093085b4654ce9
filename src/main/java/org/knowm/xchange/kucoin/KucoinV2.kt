/*
 * Declares the public KuCoin market-data endpoints under api/v1: trade history, level-1 ticker, a
 * 100-level order book and the symbol list. None of these methods takes authentication headers.
 * Each reply arrives in KucoinResponseV2 and must be unwrapped just like the signed calls. For
 * example, getTicker("X") requests api/v1/market/orderbook/level1?symbol=X.
 */
package org.knowm.xchange.kucoin

import javax.ws.rs.GET
import javax.ws.rs.Path
import javax.ws.rs.PathParam
import javax.ws.rs.Produces
import javax.ws.rs.core.MediaType

import org.knowm.xchange.kucoin.dto.KucoinResponseV2
import org.knowm.xchange.kucoin.dto.marketdata.KucoinOrderBookV2
import org.knowm.xchange.kucoin.dto.marketdata.KucoinSymbolV2
import org.knowm.xchange.kucoin.dto.marketdata.KucoinTickerV2
import org.knowm.xchange.kucoin.dto.marketdata.KucoinTradeV2

@Produces(MediaType.APPLICATION_JSON)
@Path("api/v1")
internal interface KucoinV2 {

    /**
     * The symbol goes through a PathParam placed inside the query part of the path template, not
     * through a QueryParam.
     */
    @GET
    @Path("market/histories?symbol={symbol}")
    fun getTradeHistories(
        @PathParam("symbol") symbol: String
    ): KucoinResponseV2<List<KucoinTradeV2>>

    @GET
    @Path("market/orderbook/level1?symbol={symbol}")
    fun getTicker(
        @PathParam("symbol") symbol: String
    ): KucoinResponseV2<KucoinTickerV2>

    @GET
    @Path("market/orderbook/level2_100?symbol={symbol}")
    fun getOrderBook100(
        @PathParam("symbol") symbol: String
    ): KucoinResponseV2<KucoinOrderBookV2>

    /**
     * Takes no arguments and returns every listed symbol in a single reply.
     */
    @GET
    @Path("symbols")
    fun getSymbols(): KucoinResponseV2<List<KucoinSymbolV2>>
}
