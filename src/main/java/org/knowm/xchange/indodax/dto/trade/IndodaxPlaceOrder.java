/*
 * Result of placing an order, read by Jackson through the annotated constructor from the
 * receive_btc, remain_rp and order_id fields; IndodaxTradeService turns orderId into the id string
 * it returns.
 */
package org.knowm.xchange.indodax.dto.trade;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

public class IndodaxPlaceOrder {

  private final BigDecimal receiveBtc;
  private final BigDecimal remainRp;
  private final Long orderId;

  public IndodaxPlaceOrder(
      @JsonProperty("receive_btc") BigDecimal receiveBtc,
      @JsonProperty("remain_rp") BigDecimal remainRp,
      @JsonProperty("order_id") Long orderId) {
    this.receiveBtc = receiveBtc;
    this.remainRp = remainRp;
    this.orderId = orderId;
  }

  public BigDecimal getReceiveBtc() {
    return receiveBtc;
  }

  public BigDecimal getRemainRp() {
    return remainRp;
  }

  public Long getOrderId() {
    return orderId;
  }
}
