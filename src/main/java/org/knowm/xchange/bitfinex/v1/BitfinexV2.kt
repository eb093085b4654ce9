/*
 * Declares a JAX-RS client endpoint that GETs the v2 currency symbol map and returns it as nested
 * JSON string lists.
 */
package org.knowm.xchange.bitfinex.v1

import java.io.IOException
import javax.ws.rs.GET
import javax.ws.rs.Path
import javax.ws.rs.Produces
import javax.ws.rs.core.MediaType

@Path("v2")
@Produces(MediaType.APPLICATION_JSON)
interface BitfinexV2 {

    @GET
    @Path("conf/pub:map:currency:sym")
    @Throws(IOException::class)
    fun getSymbolsMap(): List<List<List<String>>>
}
