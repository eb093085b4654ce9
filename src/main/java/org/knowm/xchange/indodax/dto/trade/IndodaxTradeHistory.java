/*
 * Wraps the trades array of a trade history response; Jackson fills it through the annotated
 * constructor, and each element goes through IndodaxTradeDeserializer.
 */
package org.knowm.xchange.indodax.dto.trade;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class IndodaxTradeHistory {

  private final List<IndodaxUserTrade> userTrades;

  public IndodaxTradeHistory(@JsonProperty("trades") List<IndodaxUserTrade> userTrades) {
    this.userTrades = userTrades;
  }

  public List<IndodaxUserTrade> getUserTrades() {
    return userTrades;
  }
}
