/*
 * Declares the exchange's public, unauthenticated REST endpoints as JAX-RS-annotated methods under
 * api/v2. Each method returns JSON mapped into the Timex market-data DTOs. Query parameters are
 * nullable so callers can leave optional filters unset. TimexAuthenticated extends this interface,
 * so one client type reaches both these public calls and the signed ones.
 */
package org.knowm.xchange.timex

import java.io.IOException
import javax.ws.rs.GET
import javax.ws.rs.Path
import javax.ws.rs.Produces
import javax.ws.rs.QueryParam
import org.knowm.xchange.timex.dto.marketdata.TimexMarket
import org.knowm.xchange.timex.dto.marketdata.TimexOrderBookResponse
import org.knowm.xchange.timex.dto.marketdata.TimexTicker
import org.knowm.xchange.timex.dto.marketdata.TimexTrade

/***
 * API specification for the public endpoints
 */
@Path("api/v2")
@Produces("application/json")
interface Timex {
    @GET
    @Path("public/markets")
    @Throws(IOException::class)
    fun getMarkets(): List<TimexMarket>

@GET
@Path("public/orderbook")
@Throws(IOException::class)
fun getOrderbook(@QueryParam("market")  market: String?,
                 @QueryParam("limit")  limit: Int?): TimexOrderBookResponse

@GET
@Path("public/tickers")
@Throws(IOException::class)
fun getTickers(@QueryParam("market") market: String?,
               @QueryParam("period")  timePeriod: String?): List<TimexTicker>

/**
 * from and till are plain strings; TimexAdapters.formatTimestamp produces GMT text in the same
 * pattern the adapters use for parsing.
 */
@GET
@Path("public/trades")
@Throws(IOException::class)
fun getTrades(@QueryParam("market") market: String?,
              @QueryParam("sort")  sort: String?,
              @QueryParam("by")  by: String?,
              @QueryParam("from")  from: String?,
              @QueryParam("till")  till: String?,
              @QueryParam("limit")  limit: Int?): List<TimexTrade>
}
