/*
 * Declares the signed KuCoin endpoints under api/v1 as a JAX-RS interface, which the rescu library
 * imported here turns into HTTP calls. Every method sends four headers: the API key, a
 * ParamsDigest that computes the signature, a SynchronizedValueFactory that supplies the
 * timestamp, and the passphrase. Because it extends KucoinV2, the same proxy also offers the
 * unsigned market-data calls. Each reply comes wrapped in KucoinResponseV2, and takeIfSuccess can
 * unwrap it.
 */
package org.knowm.xchange.kucoin

import java.io.IOException

import javax.ws.rs.Consumes
import javax.ws.rs.DELETE
import javax.ws.rs.GET
import javax.ws.rs.HeaderParam
import javax.ws.rs.POST
import javax.ws.rs.Path
import javax.ws.rs.PathParam
import javax.ws.rs.Produces
import javax.ws.rs.QueryParam
import javax.ws.rs.core.MediaType

import org.knowm.xchange.kucoin.dto.KucoinException
import org.knowm.xchange.kucoin.dto.KucoinPagedResponse
import org.knowm.xchange.kucoin.dto.KucoinResponseV2
import org.knowm.xchange.kucoin.dto.account.KucoinAccount
import org.knowm.xchange.kucoin.dto.trading.KucoinCancelledOrders
import org.knowm.xchange.kucoin.dto.trading.KucoinFill
import org.knowm.xchange.kucoin.dto.trading.KucoinOrderId
import org.knowm.xchange.kucoin.dto.trading.KucoinOrderV2
import org.knowm.xchange.kucoin.dto.trading.NewOrderParams

import si.mazi.rescu.ParamsDigest
import si.mazi.rescu.SynchronizedValueFactory

/**
 * The class-level api/v1 path is joined in front of every method path, so getAccounts resolves to
 * api/v1/accounts.
 */
@Produces(MediaType.APPLICATION_JSON)
@Path("api/v1")
internal interface KucoinAuthenticatedV1 : KucoinV2 {

    /**
     * Returns the account list. The four auth headers are nullable here, unlike in placeOrder and
     * cancelOrder.
     */
    @GET
    @Path("accounts")
    @Throws(IOException::class, KucoinException::class)
    fun getAccounts(
        @HeaderParam(HEADER_APIKEY) apiKey: String?,
        @HeaderParam(HEADER_SIGN) sign: ParamsDigest?,
        @HeaderParam(HEADER_TIMESTAMP) timestamp: SynchronizedValueFactory<Long>?,
        @HeaderParam(HEADER_PASSPHRASE) passphrase: String?
    ): KucoinResponseV2<List<KucoinAccount>>

    /**
     * The null defaults let Kotlin callers name only the filters they need. currentPage and
     * pageSize choose the slice, and totalPage in the returned KucoinPagedResponse tells how many
     * pages exist.
     */
    @GET
    @Path("orders")
    @Throws(IOException::class, KucoinException::class)
    fun getOrders(
        @HeaderParam(HEADER_APIKEY) apiKey: String?,
        @HeaderParam(HEADER_SIGN) sign: ParamsDigest?,
        @HeaderParam(HEADER_TIMESTAMP) timestamp: SynchronizedValueFactory<Long>?,
        @HeaderParam(HEADER_PASSPHRASE) passphrase: String?,
        @QueryParam("currentPage") currentPage: Int? = null,
        @QueryParam("pageSize") pageSize: Int? = null,
        @QueryParam("status") status: String? = null,
        @QueryParam("symbol") symbol: String? = null,
        @QueryParam("side") side: String? = null,
        @QueryParam("type") type: String? = null,
        @QueryParam("startAt") startAt: Long? = null,
        @QueryParam("endAt") endAt: Long? = null
    ): KucoinResponseV2<KucoinPagedResponse<KucoinOrderV2>>

    /**
     * Paged fill query with the same optional filters as getOrders plus orderId.
     */
    @GET
    @Path("fills")
    @Throws(IOException::class, KucoinException::class)
    fun getFills(
        @HeaderParam(HEADER_APIKEY) apiKey: String?,
        @HeaderParam(HEADER_SIGN) sign: ParamsDigest?,
        @HeaderParam(HEADER_TIMESTAMP) timestamp: SynchronizedValueFactory<Long>?,
        @HeaderParam(HEADER_PASSPHRASE) passphrase: String?,
        @QueryParam("currentPage") currentPage: Int? = null,
        @QueryParam("pageSize") pageSize: Int? = null,
        @QueryParam("orderId") orderId: String? = null,
        @QueryParam("status") status: String? = null,
        @QueryParam("symbol") symbol: String? = null,
        @QueryParam("side") side: String? = null,
        @QueryParam("type") type: String? = null,
        @QueryParam("startAt") startAt: Long? = null,
        @QueryParam("endAt") endAt: Long? = null
    ): KucoinResponseV2<KucoinPagedResponse<KucoinFill>>

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Path("orders")
    @Throws(IOException::class, KucoinException::class)
    fun placeOrder(
        @HeaderParam(HEADER_APIKEY) apiKey: String,
        @HeaderParam(HEADER_SIGN) sign: ParamsDigest,
        @HeaderParam(HEADER_TIMESTAMP) timestamp: SynchronizedValueFactory<Long>,
        @HeaderParam(HEADER_PASSPHRASE) passphrase: String,
        params: NewOrderParams
    ): KucoinResponseV2<KucoinOrderId>

    /**
     * The orderId is put into the URL path rather than the query string. The reply lists the
     * cancelled orders instead of a simple flag.
     */
    @DELETE
    @Path("orders/{orderId}")
    @Throws(IOException::class, KucoinException::class)
    fun cancelOrder(
        @HeaderParam(HEADER_APIKEY) apiKey: String,
        @HeaderParam(HEADER_SIGN) sign: ParamsDigest,
        @HeaderParam(HEADER_TIMESTAMP) timestamp: SynchronizedValueFactory<Long>,
        @HeaderParam(HEADER_PASSPHRASE) passphrase: String,
        @PathParam("orderId") orderId: String
    ): KucoinResponseV2<KucoinCancelledOrders>
}
