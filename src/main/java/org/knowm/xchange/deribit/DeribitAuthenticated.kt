/*
 * Declares a rescu/JAX-RS client interface for the private Deribit v1 REST endpoints: positions,
 * open orders, trade history, order placement and cancellation, account data and settlement
 * history. Every method takes a ParamsDigest bound to the x-deribit-sig header, which rescu calls
 * to compute the header value from the outgoing request. Replies are wrapped in
 * DeribitBaseResponse, except the datatable call, which returns DeribitTableResponse. The
 * interface extends Deribit.
 */
package org.knowm.xchange.deribit

import java.io.IOException
import java.math.BigDecimal

import javax.ws.rs.FormParam
import javax.ws.rs.GET
import javax.ws.rs.HeaderParam
import javax.ws.rs.POST
import javax.ws.rs.Path
import javax.ws.rs.PathParam
import javax.ws.rs.Produces
import javax.ws.rs.QueryParam

import org.knowm.xchange.deribit.dto.DeribitBaseResponse
import org.knowm.xchange.deribit.dto.DeribitTableResponse
import org.knowm.xchange.deribit.dto.account.DeribitAccount
import org.knowm.xchange.deribit.dto.trade.DeribitFundingHistoryResponse
import org.knowm.xchange.deribit.dto.trade.DeribitLimitUserOrder
import org.knowm.xchange.deribit.dto.trade.DeribitPlaceOrderResponse
import org.knowm.xchange.deribit.dto.trade.DeribitPosition
import org.knowm.xchange.deribit.dto.trade.DeribitUserTrade

import si.mazi.rescu.ParamsDigest

@Path("/")
@Produces("application/json")
interface DeribitAuthenticated : Deribit {

    @GET
    @Path("/api/v1/private/positions")
    @Throws(IOException::class)
    fun getPositions(
        @HeaderParam("x-deribit-sig") sign: ParamsDigest
    ): DeribitBaseResponse<List<DeribitPosition>>

    @GET
    @Path("/api/v1/private/getopenorders")
    @Throws(IOException::class)
    fun getLimitOpenOrders(
            @HeaderParam("x-deribit-sig") sign: ParamsDigest,
            @QueryParam("type") type: String
    ): DeribitBaseResponse<List<DeribitLimitUserOrder>>

    /**
     * Reads stop orders through the generic datatable endpoint, with table and length sent as
     * query values. Each row comes back as a list of strings rather than a typed order, so callers
     * must read the columns by position.
     */
    @GET
    @Path("/api/v1/private/datatable")
    @Throws(IOException::class)
    fun getStopOpenOrders(
        @HeaderParam("x-deribit-sig") sign: ParamsDigest,
        @QueryParam("table") table: String,
        @QueryParam("length") length: Int
    ): DeribitTableResponse<List<List<String>>>

    /**
     * Returns trade history for specified instrument
     */
    @GET
    @Path("/api/v1/private/tradehistory")
    @Throws(IOException::class)
    fun getTradeHistory(
        @HeaderParam("x-deribit-sig") sign: ParamsDigest,
        @QueryParam("instrument") instrument: String,
        @QueryParam("count") count: Int?,
        @QueryParam("startTradeId") startTradeId: Int?
    ): DeribitBaseResponse<List<DeribitUserTrade>>


        /**
         * The order id is sent as a form field in the POST body. The result is a map keyed by
         * string whose values are DeribitLimitUserOrder objects.
         */
        @POST
        @Path("/api/v1/private/cancel")
        @Throws(IOException::class)
        fun cancelOrder(
                @HeaderParam("x-deribit-sig") sign: ParamsDigest,
                @FormParam("orderId") orderId: String):DeribitBaseResponse<Map<String, DeribitLimitUserOrder>>



    /**
     * The direction argument becomes the last path segment, so a value of buy posts to
     * /api/v1/private/buy. Every other argument is sent as a form field, and the nullable ones may
     * be passed as null.
     */
    @POST
    @Path("/api/v1/private/{direction}")
    @Throws(IOException::class)
    fun placeNewOrder(@HeaderParam("x-deribit-sig") sign: ParamsDigest,
                      @PathParam("direction") direction: String,
                      @FormParam("instrument") instrument: String,
                      @FormParam("quantity") quantity: BigDecimal?,
                      @FormParam("amount") amount: BigDecimal?,
                      @FormParam("price") price: BigDecimal?,
                      @FormParam("type") type: String,
                      @FormParam("time_in_force") timeInForce: String,
                      @FormParam("execInst") execInst: String,
                      @FormParam("post_only") postOnly: Boolean?,
                      @FormParam("stopPx") stopPx: BigDecimal?,
                      @FormParam("adv") adv: String,
                      @FormParam("max_show_amount") showAmount: BigDecimal?,
                      @FormParam("max_show") maxShow: BigDecimal?): DeribitBaseResponse<DeribitPlaceOrderResponse>

    @GET
    @Path("/api/v1/private/account")
    @Throws(IOException::class)
    fun getAccountInfo(
            @HeaderParam("x-deribit-sig") sign: ParamsDigest):DeribitBaseResponse<DeribitAccount>

    /**
     * Funding history is read from the settlementhistory endpoint, with count as an optional query
     * value.
     */
    @GET
    @Path("/api/v1/private/settlementhistory")
    @Throws(IOException::class)
    fun getFundingHistory(
            @HeaderParam("x-deribit-sig") sign: ParamsDigest,
            @QueryParam("count") count: Int?):DeribitBaseResponse<DeribitFundingHistoryResponse>
}
