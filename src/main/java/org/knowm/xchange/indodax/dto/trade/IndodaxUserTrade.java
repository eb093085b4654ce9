/*
 * Immutable record of one user trade, filled by IndodaxTradeDeserializer; any field can be null
 * when its key was absent from the response.
 */
package org.knowm.xchange.indodax.dto.trade;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.math.BigDecimal;
import java.util.Date;

/** User's trade history info */
@JsonDeserialize(using = IndodaxTradeDeserializer.class)
public class IndodaxUserTrade {

  private final String tid;
  private final String orderId;
  private final String type;
  /**
   * Taken from whichever key the deserializer does not recognise, not from a fixed key name.
   */
  private final BigDecimal amount;
  /** Price per coin */
  private final BigDecimal price;
  /**
   * Built from trade_time seconds multiplied by 1000 before construction.
   */
  private final Date time;

  public IndodaxUserTrade(
      String tid,
      String orderId,
      String type,
      BigDecimal amount,
      BigDecimal price,
      Date time) {
    super();
    this.tid = tid;
    this.orderId = orderId;
    this.type = type;
    this.amount = amount;
    this.price = price;
    this.time = time;
  }

  public String getTid() {
    return tid;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getType() {
    return type;
  }

  public BigDecimal getAmount() {
    return amount;
  }

  public BigDecimal getPrice() {
    return price;
  }

  public Date getTime() {
    return time;
  }
}
