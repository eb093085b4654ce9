/*
 * Immutable value for one open order. Its constructor is package-private, so only code in this
 * package, such as the order deserializer, can build one. That deserializer supplies submitTime as
 * submit_time seconds times 1000, and a volume that is already divided by the price for buy
 * orders.
 */
package org.knowm.xchange.indodax.dto.trade;

import java.math.BigDecimal;

/** Order which placed by REST API */
public class IndodaxOrder {

  private final String type;
  private final Long orderId;
  /**
   * Milliseconds as set by the deserializer, so a submit_time of 1500000000 arrives here as
   * 1500000000000.
   */
  private final Long submitTime;
  private final BigDecimal price;
  /**
   * Null when the order had no order_<currency> amount key.
   */
  private final BigDecimal volume;

  IndodaxOrder(String type, Long orderId, Long submitTime, BigDecimal price, BigDecimal volume) {
    this.type = type;
    this.orderId = orderId;
    this.submitTime = submitTime;
    this.price = price;
    this.volume = volume;
  }

  public String getType() {
    return type;
  }

  public Long getOrderId() {
    return orderId;
  }

  public Long getSubmitTime() {
    return submitTime;
  }

  public BigDecimal getPrice() {
    return price;
  }

  public BigDecimal getVolume() {
    return volume;
  }

  @Override
  public String toString() {
    return "IndodaxOrder{"
        + "type='"
        + type
        + '\''
        + ", orderId="
        + orderId
        + ", submitTime="
        + submitTime
        + ", price="
        + price
        + '}';
  }
}
