package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.protocol.BidAskUpdateEvent;

import java.math.BigDecimal;

/**
 * Market data update event. Sent from server to client, to inform client of
 * market data updates on subscribed exchange/instrument relation.
 * V2 version.
 */
public class BidAskUpdateEventV2 extends BidAskUpdateEvent {

  /**
   * @param exchange    Exchange name
   * @param symbol      Exchange-specific instrument's symbol
   * @param bid         Current bid price
   * @param ask         Current ask price
   * @param time        Current server's time in milliseconds from 1970
   */
  @JsonCreator
  public BidAskUpdateEventV2(
          @JsonProperty("ex") String exchange, @JsonProperty("sym") String symbol,
          @JsonProperty("b") BigDecimal bid, @JsonProperty("a") BigDecimal ask,
          @JsonProperty("t") Long time) {
    // There is no check that bid <= ask, and either one may be null.
    this.exchange = exchange;
    this.symbol = symbol;
    this.bid = bid;
    this.ask = ask;
    // The time value is epoch milliseconds as sent by the server, stored without conversion.
    this.time = time;
  }

  /**
   * Utility constructor used to create V2 version of BidAskUpdateEvent entity
   *
   * @param event v1 BidAskUpdateEvent object
   */
  public BidAskUpdateEventV2(BidAskUpdateEvent event) {
    // The BigDecimal prices are shared with the v1 event, not copied.
    this.exchange = event.getExchange();
    this.symbol = event.getSymbol();
    this.bid = event.getBid();
    this.ask = event.getAsk();
    this.time = event.getTime();
  }

  @Override
  @JsonProperty("ex")
  public String getExchange() {
    return exchange;
  }

  @Override
  @JsonProperty("sym")
  public String getSymbol() {
    return symbol;
  }

  @Override
  @JsonProperty("b")
  public BigDecimal getBid() {
    return bid;

  }

  @Override
  @JsonProperty("a")
  public BigDecimal getAsk() {
    return ask;
  }

  @Override
  @JsonProperty("t")
  public Long getTime() {
    return time;
  }
}
