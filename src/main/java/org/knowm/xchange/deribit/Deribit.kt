/*
 * Describes Deribit's public v1 market-data endpoints as a JAX-RS interface, for use through a
 * client proxy: each method is a GET whose arguments become query parameters, and whose JSON body
 * is read into a DeribitBaseResponse wrapping the payload.
 */
package org.knowm.xchange.deribit

import java.io.IOException
import javax.ws.rs.GET
import javax.ws.rs.Path
import javax.ws.rs.Produces
import javax.ws.rs.QueryParam
import javax.ws.rs.core.MediaType
import org.knowm.xchange.deribit.dto.DeribitBaseResponse
import org.knowm.xchange.deribit.dto.marketdata.DeribitInstrument
import org.knowm.xchange.deribit.dto.marketdata.DeribitOrderbook
import org.knowm.xchange.deribit.dto.marketdata.DeribitTicker
import org.knowm.xchange.deribit.dto.marketdata.DeribitTrade

@Path("/")
@Produces(MediaType.APPLICATION_JSON)
interface Deribit {
    @GET
    @Path("/api/v1/public/getinstruments")
    @Throws(IOException::class)
    fun getInstruments(): DeribitBaseResponse<List<DeribitInstrument>?>?

    @GET
    @Path("/api/v1/public/getlasttrades")
    @Throws(IOException::class)
    fun getLastTrades(
        @QueryParam("instrument") instrument: String?,
        @QueryParam("since") since: Int?,
        @QueryParam("count") count: Int?
    ): DeribitBaseResponse<List<DeribitTrade>?>?

    @GET
    @Path("/api/v1/public/getorderbook")
    @Throws(IOException::class)
    fun getOrderbook(
        @QueryParam("instrument") instrument: String?
    ): DeribitBaseResponse<DeribitOrderbook?>?

    @GET
    @Path("/api/v1/public/getsummary")
    @Throws(IOException::class)
    fun getSummary(
        @QueryParam("instrument") instrument: String?
    ): DeribitBaseResponse<DeribitTicker?>?
}
