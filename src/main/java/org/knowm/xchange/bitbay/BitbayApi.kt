/*
 * Declares a JAX-RS resource under /rest that fetches every ticker as JSON: GET
 * /rest/trading/ticker returns BitbayInstrument entries keyed by string inside a base response.
 */
package org.knowm.xchange.bitbay

import java.io.IOException
import java.util.HashMap
import javax.ws.rs.GET
import javax.ws.rs.Path
import javax.ws.rs.Produces
import javax.ws.rs.core.MediaType
import org.knowm.xchange.bitbay.dto.marketdata.BitbayApiBaseResponse
import org.knowm.xchange.bitbay.dto.marketdata.BitbayInstrument

@Path("/rest")
@Produces(MediaType.APPLICATION_JSON)
interface BitbayApi {

    @GET
    @Path("/trading/ticker")
    @Throws(IOException::class)
    fun getTickers(): BitbayApiBaseResponse<HashMap<String, BitbayInstrument>>

}
