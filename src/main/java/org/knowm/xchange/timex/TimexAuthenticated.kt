/*
 * Extends the public endpoint interface with signed trading and account calls under api/v2. Each
 * call takes a precomputed signature string and sends it as the authorization header. Order
 * placement sends form fields, while listing, history and cancellation use query parameters. Every
 * method declares TimexException, whose constructor takes the response's "error" property as its
 * message.
 */
package org.knowm.xchange.timex

import java.io.IOException
import java.math.BigDecimal
import javax.ws.rs.DELETE
import javax.ws.rs.FormParam
import javax.ws.rs.GET
import javax.ws.rs.HeaderParam
import javax.ws.rs.POST
import javax.ws.rs.Path
import javax.ws.rs.Produces
import javax.ws.rs.QueryParam
import org.knowm.xchange.timex.dto.account.TimexBalance
import org.knowm.xchange.timex.dto.trade.TimexUserOrder
import org.knowm.xchange.timex.service.poling.TimexPlaceOrderResponse

@Path("api/v2")
@Produces("application/json")
interface TimexAuthenticated : Timex {

    @GET
    @Path("trading/balances")
    @Throws(IOException::class, TimexException::class)
    fun getBalances(@HeaderParam("authorization") signature: String): List<TimexBalance>

    /**
     * Optional form fields are nullable. expireTime takes a time string and expireIn takes a
     * number.
     */
    @POST
    @Path("trading/orders")
    @Throws(IOException::class, TimexException::class)
    fun placeOrder(@HeaderParam("authorization") signature: String,
                   @FormParam("symbol")  symbol : String?,
                   @FormParam("side")  side : String?,
                   @FormParam("type")  type: String?,
                   @FormParam("quantity")  quantity : BigDecimal?,
                   @FormParam("price")  price: BigDecimal?,
                   @FormParam("expireTime")  expireTime: String?,
                   @FormParam("expireIn") expTime : Long?) : TimexPlaceOrderResponse

    @GET
    @Path("trading/orders")
    @Throws(IOException::class, TimexException::class)
    fun getOpenOrders(@HeaderParam("authorization") signature: String,
                      @QueryParam("symbol")  symbol : String?) : List<TimexUserOrder>

    /**
     * limit is a non-null Int here, so a value must always be supplied, unlike the nullable limits
     * on the public calls.
     */
    @GET
    @Path("history/orders")
    @Throws(IOException::class, TimexException::class)
    fun getTradeHistory(@HeaderParam("authorization") signature: String,
                      @QueryParam("symbol")  symbol : String?,
                      @QueryParam("limit")  limit : Int) : List<TimexUserOrder>

    /**
     * Shares its path with placeOrder and getOpenOrders and is told apart only by the DELETE
     * method. It returns the affected orders as a list.
     */
    @DELETE
    @Path("trading/orders")
    @Throws(IOException::class, TimexException::class)
    fun cancelOrder(@HeaderParam("authorization") signature: String,
                      @QueryParam("id")  id : String?,
                      @QueryParam("symbol")  symbol : String?,
                      @QueryParam("cancelInBlockchain")  cancel : Boolean?) : List<TimexUserOrder>
}
