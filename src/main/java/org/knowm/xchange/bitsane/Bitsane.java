/*
 * Declares the public, unauthenticated JSON endpoints under /api from which a REST proxy client
 * can be built. Each method maps to one GET request, with its arguments sent as query parameters.
 */
package org.knowm.xchange.bitsane;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.knowm.xchange.bitsane.dto.marketdata.BitsaneAssetPairs;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneBaseResponse;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneOrderBook;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneTicker;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneTrade;

@Path("/api")
@Produces(MediaType.APPLICATION_JSON)
public interface Bitsane {

  @GET
  @Path("/public/assets/pairs")
  Map<String, BitsaneAssetPairs> getAssetPairs() throws IOException;

  @GET
  @Path("/public/orderbook")
  BitsaneBaseResponse<BitsaneOrderBook> getOrderBook(@QueryParam("pair") String pair) throws IOException;

  /**
   * since and limit are boxed types, so null can be passed for either of them.
   */
  @GET
  @Path("/public/trades")
  BitsaneBaseResponse<List<BitsaneTrade>> getPublicTrades(@QueryParam("pair") String pair,
                                                          @QueryParam("since") Long since,
                                                          @QueryParam("limit") Integer limit) throws IOException;

  /**
   * The query key is pairs while the argument is named pair. The reply is a map, which
   * BitsaneAdapter.adaptTicker reduces to its first value.
   */
  @GET
  @Path("/public/ticker")
  Map<String, BitsaneTicker> getTicker(@QueryParam("pairs") String pair) throws IOException;
}
