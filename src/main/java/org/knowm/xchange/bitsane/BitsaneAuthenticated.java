/*
 * Adds the signed private endpoints to the public ones inherited from Bitsane. Each call is a POST
 * that sends the API key and a signature in headers, and the nonce and other arguments as query
 * parameters. rescu calls the ParamsDigest to compute the signature from the request and asks the
 * SynchronizedValueFactory for the nonce value. Replies are wrapped in BitsaneBaseResponse, with a
 * payload type that differs per call.
 */
package org.knowm.xchange.bitsane;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import org.knowm.xchange.bitsane.dto.account.BitsaneBalanceResponse;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneBaseResponse;
import org.knowm.xchange.bitsane.dto.trade.BitsaneOrderResponse;
import org.knowm.xchange.bitsane.dto.trade.BitsaneTransaction;

import si.mazi.rescu.ParamsDigest;
import si.mazi.rescu.SynchronizedValueFactory;

@Consumes("text/plain")
@Path("/api")
public interface BitsaneAuthenticated extends Bitsane {

  /**
   * These header names are shared by every private call, so changing either one affects
   * authentication for all of them.
   */
  static final String HEADER_APIKEY = "X-BS-APIKEY";
  static final String HEADER_SIGNATURE = "X-BS-SIGNATURE";

  @POST
  @Path("/private/balances")
  BitsaneBaseResponse<BitsaneBalanceResponse> getBalances(@HeaderParam(HEADER_APIKEY) String apikey,
                                                          @HeaderParam(HEADER_SIGNATURE)ParamsDigest signatureCreator,
                                                          @QueryParam("nonce") SynchronizedValueFactory<Long> nonce
  ) throws IOException;

  /**
   * side and type are sent as the given strings. hidden is a boxed Boolean, so it can be null.
   */
  @POST
  @Path("/private/order/new")
  BitsaneBaseResponse<BitsaneOrderResponse> newOrder(@HeaderParam(HEADER_APIKEY) String apikey,
                                                     @HeaderParam(HEADER_SIGNATURE) ParamsDigest signatureCreator,
                                                     @QueryParam("nonce") SynchronizedValueFactory<Long> nonce,
                                                     @QueryParam("pair") String pair,
                                                     @QueryParam("amount") BigDecimal amount,
                                                     @QueryParam("price") BigDecimal price,
                                                     @QueryParam("side") String side,
                                                     @QueryParam("type") String type,
                                                     @QueryParam("hidden") Boolean hidden
  ) throws IOException;

  /**
   * The cancel reply has no typed payload, so its content is left as Object.
   */
  @POST
  @Path("/private/order/cancel")
  BitsaneBaseResponse<Object> cancelOrder(@HeaderParam(HEADER_APIKEY) String apikey,
                                          @HeaderParam(HEADER_SIGNATURE) ParamsDigest signatureCreator,
                                          @QueryParam("nonce") SynchronizedValueFactory<Long> nonce,
                                          @QueryParam("order_id") String orderId
  ) throws IOException;

  /**
   * The returned transactions are what BitsaneAdapter.adaptOpenOrders turns into LimitOrder
   * entries.
   */
  @POST
  @Path("/private/orders")
  BitsaneBaseResponse<List<BitsaneTransaction>> getOpenOrders(@HeaderParam(HEADER_APIKEY) String apikey,
                                                              @HeaderParam(HEADER_SIGNATURE) ParamsDigest signatureCreator,
                                                              @QueryParam("nonce") SynchronizedValueFactory<Long> nonce
  ) throws IOException;
  
  /**
   * Returns the same transaction type as getOpenOrders. BitsaneAdapter.adaptTradeHistory keeps
   * only the entries with a positive executed amount.
   */
  @POST
  @Path("/private/orders/history")
  BitsaneBaseResponse<List<BitsaneTransaction>> getHistory(@HeaderParam(HEADER_APIKEY) String apikey,
                                                           @HeaderParam(HEADER_SIGNATURE) ParamsDigest signatureCreator,
                                                           @QueryParam("nonce") SynchronizedValueFactory<Long> nonce,
                                                           @QueryParam("pair") String pair,
                                                           @QueryParam("since") Long since
  ) throws IOException;
}
